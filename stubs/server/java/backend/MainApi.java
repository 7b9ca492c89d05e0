/*
 * Part of the backend replacement (see Backend): the app's newest version and its APK file, and the static
 * agreement pages. The server is configured with the version the app itself has (1), so no update is offered
 * until setLatest is called.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class MainApi {
    static void register(final Backend b) {
        setLatest(b, 1, 0, "ddf.apk", "Version 1", "The first version");
        b.route("GET", "api/common/getLastVersion/{type}", r -> b.latest);
        page(b, "REGISTER_CUSTOMER", "Registration agreement", "By registering you accept these terms of use.");
        page(b, "SER_SERVICE", "Service agreement", "These terms apply to every inspection service ordered in the app.");
    }

    /** A plain agreement page, served under /agreement/<name>.html. */
    private static void page(Backend b, String name, String heading, String line) {
        String html = "<html><body><h1>" + heading + "</h1><p>" + line + "</p></body></html>";
        b.files.put("/agreement/" + name + ".html", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Makes the server offer that version (its APK served under /apk/<appName>). */
    public static synchronized void setLatest(Backend b, int versionNo, int forceUpdate, String appName, String title, String desc) {
        Map<String, Object> latest = new LinkedHashMap<>();
        latest.put("lastVersionNo", versionNo);
        latest.put("isForceUpdate", forceUpdate);
        latest.put("appName", appName);
        latest.put("downloadAddress", "/apk/" + appName);
        latest.put("updateTitle", title);
        latest.put("updateDesc", desc);
        synchronized (b) {
            b.latest = latest;
            b.files.put("/apk/" + appName, ("APK " + appName + " version " + versionNo).getBytes(StandardCharsets.UTF_8));
        }
    }
}
