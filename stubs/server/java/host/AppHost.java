/*
 * Stand-in for the Android host around the app under Robolectric (used by the start and the tests): it launches
 * the manifest's launcher activity, answers the system's permission dialog, moves to the activities the app
 * starts, runs the main looper while the app waits for the backend replacement, and reads what a screen shows.
 * Like Android, it refuses to start an activity that neither the manifest nor the device's own screens declare.
 */
package host;

import backend.Backend;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.store.UserStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {
    /**
     * Makes FileDownloader's services in the manifest bindable, as Android does (Robolectric binds none by itself):
     * each is created and hands its binder to whoever binds it. FileDownloader downloads inside such a service.
     * (PayPal's service reads its binder's intent, which an early bind like this one doesn't have.)
     */
    public static void bindServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services) {
            if (!service.name.startsWith(FileDownloadService.class.getName())) continue;
            Class<? extends Service> type = Class.forName(service.name).asSubclass(Service.class);
            Intent intent = new Intent(app, type);
            IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), binder);
            }
        }
    }

    /**
     * Starting an activity that nothing on the device declares throws, as on Android (Robolectric starts any). The
     * device's own screens that the app opens are there: the permission dialog, the package installer, a PDF viewer.
     */
    public static void checkActivities() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        Intent permissions = app.getPackageManager().buildRequestPermissionsIntent(new String[]{android.Manifest.permission.CAMERA});
        try {
            deviceScreen(new ComponentName(permissions.getPackage(), "GrantPermissionsActivity"), permissions.getAction(), null);
            deviceScreen(new ComponentName("com.android.packageinstaller", "InstallStart"), Intent.ACTION_VIEW,
                    "application/vnd.android.package-archive");
            deviceScreen(new ComponentName("com.android.pdfviewer", "PdfViewerActivity"), Intent.ACTION_VIEW, "application/pdf");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void deviceScreen(ComponentName screen, String action, String type) throws Exception {
        ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (type != null) filter.addDataType(type);
        device.addActivityIfNotPresent(screen);
        device.addIntentFilterForActivity(screen, filter);
    }

    /** Starts the launcher activity as Android does and follows the app until it rests on a screen. */
    public static Activity launch() throws Exception {
        checkActivities();
        bindServices();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(start(main));
    }

    /** Creates, starts and resumes the activity an intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the app from that screen: grants what it asks for in the permission dialog (as a user tapping Allow)
     * and opens each activity it starts, until nothing happens for two seconds. Gives the screen it rests on.
     */
    public static Activity follow(Activity current) throws ClassNotFoundException {
        ShadowActivity.PermissionsRequest answered = null;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 2000) {
            idle(50);
            ShadowActivity shadow = shadowOf(current);
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                shadowOf(current.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                quietSince = System.currentTimeMillis();
            }
            Intent next = shadow.getNextStartedActivity();
            // The system's own screens (the permission dialog's intent) name no component of the app.
            if (next != null && next.getComponent() != null) {
                current = start(next);
                answered = null;
                quietSince = System.currentTimeMillis();
            }
        }
        return current;
    }

    /**
     * A fresh phone account on the backend, logged in as the login screen leaves it (token and user kept), in an app
     * that checks activities as Android does.
     */
    public static String logInNewUser() {
        checkActivities();
        Backend backend;
        try {
            backend = Backend.get();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String token = backend.createAccount(String.format("136%08d", backend.nextId()), "secret1");
        UserStore.saveToken(token);
        UserStore.saveUser(new Gson().fromJson(backend.userJson(token), User.class));
        return token;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. Its clock follows real time. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for that long, for work that ends in nothing to wait for. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity's name and the texts it shows, one a line, then those of a dialog that is showing. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) text = ((EditText) view).getHint();
            if (text != null && text.length() > 0) out.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }
}
