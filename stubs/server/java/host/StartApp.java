/*
 * The start (README): the app under Robolectric as Android runs it, with the backend replacement in the same
 * JVM. It launches the manifest's launcher activity with MyApplication, answers the permission dialog, and prints
 * the screen the app reaches. Run it with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * With -Dddf.start.login=<phone>:<password> the account is made on the backend, the user logs in on the screen
 * the start reaches, and the app is started again with that saved login.
 */
package host;

import android.app.Activity;
import android.widget.EditText;

import com.veltavan.ddf.R;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend backend = Backend.get();
        Activity screen = AppHost.launch();
        System.out.println("=== screen ===\n" + AppHost.screen(screen));
        String login = System.getProperty("ddf.start.login");
        if (login == null) return;
        String[] account = login.split(":", 2);
        if (backend.findAccount(account[0]) == null) backend.createAccount(account[0], account[1]);
        ((EditText) screen.findViewById(R.id.et_username)).setText(account[0]);
        ((EditText) screen.findViewById(R.id.et_password)).setText(account[1]);
        screen.findViewById(R.id.btn_login).performClick();
        System.out.println("=== after logging in ===\n" + AppHost.screen(AppHost.follow(screen)));
        System.out.println("=== started again ===\n" + AppHost.screen(AppHost.launch()));
    }
}
