/*
 * The start (README): the app under Robolectric as Android runs it, with the backend replacement in the same
 * JVM. It launches the manifest's launcher activity with MyApplication, answers the permission dialog, and prints
 * the screen the app reaches. Run it with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package host;

import android.app.Activity;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend.get();
        Activity screen = AppHost.launch();
        System.out.println("=== screen ===\n" + AppHost.screen(screen));
    }
}
