/*
 * Robolectric tests drive the app's start, login, the main screen's tabs, the double-back exit and
 * the update flow against a test backend. setUp takes the backend and clears the stored user, so
 * each test starts logged out. tearDown resets the latest version to 1 and releases the download
 * hook, so a newer version set by one test does not reach the next. loggedInMain builds Main for a
 * freshly logged-in user; shown and updateDialog report which fragment is visible and whether an
 * update dialog is up.
 */
package com.veltavan.ddf.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.flyco.tablayout.CommonTabLayout;
import com.veltavan.ddf.R;
import com.veltavan.ddf.module.main.view.activity.LoginActivity;
import com.veltavan.ddf.module.main.view.activity.MainActivity;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.view.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import backend.MainApi;
import host.AppHost;
import host.Downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the main screen: tabs, leaving with back, the update check and the APK download. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Taken from Backend.get() before each test and used to create accounts, hand out ids and set
     * the latest version.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.get();
        // With the store cleared there is no token, which startOnACleanInstallEndsOnLogin depends
        // on.
        UserStore.clearAll();
        AppHost.checkActivities();
    }

    @After
    public void tearDown() {
        // Version 1 with 0 as its second argument is the state sameVersionShowsNoDialog expects to
        // offer nothing, so tests that set 2 or 3 leave no dialog behind.
        MainApi.setLatest(backend, 1, 0, "ddf.apk", "Version 1", "The first version");
        Downloads.release();
    }

    private MainActivity loggedInMain() {
        AppHost.logInNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles 300 ms so the work Main posts at start has a chance to run before the caller
        // inspects tabs or dialogs.
        AppHost.idle(300);
        return main;
    }

    /**
     * Returns the one visible fragment, or null if none is visible. The assertNull inside fails as
     * soon as a second visible fragment turns up, so a result also proves that only one tab is
     * shown.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertNull("one tab at a time", visible);
                visible = fragment;
            }
        }
        return visible;
    }

    private static UpdateDialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is looked at. If the update dialog was dismissed, or another
        // dialog came after it, the result is null.
        return dialog instanceof UpdateDialog && dialog.isShowing() ? (UpdateDialog) dialog : null;
    }

    @Test
    public void startOnACleanInstallEndsOnLogin() throws Exception {
        Activity screen = AppHost.launch();
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(AppHost.screen(screen).contains("Forgot password?"));
    }

    @Test
    public void logInLandsOnMainOnTheServiceTab() throws Exception {
        // "137" plus the next id padded to 8 digits makes an 11-digit number, for example id 42
        // gives 13700000042, so each run gets a new account.
        String phone = String.format("137%08d", backend.nextId());
        backend.createAccount(phone, "secret1");
        Activity login = AppHost.launch();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        Activity main = AppHost.follow(login);
        assertEquals(MainActivity.class, main.getClass());
        // The fragment's tag is compared with the tab's title string, so the service tab is the
        // one shown first.
        assertEquals(main.getString(R.string.make_service), shown((MainActivity) main).getTag());
        // With the token kept, the next start goes straight to Main.
        assertEquals(MainActivity.class, AppHost.launch().getClass());
    }

    @Test
    public void tabsSwitchTheShownFragment() {
        MainActivity main = loggedInMain();
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        // Titles are looked up by the clicked tab index.
        int[] titles = {R.string.make_service, R.string.follow_order, R.string.chat, R.string.me, R.string.make_service};
        // Ending on tab 0 checks that a tab already shown once comes back.
        for (int i : new int[]{0, 1, 2, 3, 0}) {
            tabs.getChildAt(i).performClick();
            // Tab clicks commit fragment transactions asynchronously; running them here makes the
            // visible fragment current before shown() reads it.
            main.getSupportFragmentManager().executePendingTransactions();
            assertEquals(main.getString(titles[i]), shown(main).getTag());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = loggedInMain();
        // The first back shows only the exit toast and keeps the activity open; the second comes
        // at once, well inside two seconds, and finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionOffersAnUpdateThatCancelHides() {
        // The notes hold a full-width comma, and the assertion below expects the dialog to show
        // each part on its own line.
        MainApi.setLatest(backend, 2, 0, "ddf-2.apk", "Version 2", "Faster lists，New map");
        MainActivity main = loggedInMain();
        // The check runs after Main starts, so the test waits until the dialog is showing.
        AppHost.waitFor(() -> updateDialog() != null);
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("Version 2\n") && screen.contains("Faster lists\nNew map"));
        updateDialog().findViewById(R.id.btn_cancel).performClick();
        assertNull(updateDialog());
    }

    @Test
    public void forcedUpdateKeepsItsDialog() {
        // With 1 instead of 0 as the second argument the update is forced: cancel shows the
        // version-too-low toast and the dialog stays.
        MainApi.setLatest(backend, 2, 1, "ddf-2.apk", "Version 2", "Required");
        MainActivity main = loggedInMain();
        AppHost.waitFor(() -> updateDialog() != null);
        updateDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(main.getString(R.string.version_too_low), ShadowToast.getTextOfLatestToast());
        assertTrue(updateDialog() != null);
    }

    @Test
    public void okDownloadsTheApkAndOpensTheInstaller() throws Exception {
        MainApi.setLatest(backend, 3, 0, "ddf-3.apk", "Version 3", "New");
        // The download hook is set up before Main starts; tearDown releases it.
        Downloads.prepare();
        MainActivity main = loggedInMain();
        AppHost.waitFor(() -> updateDialog() != null);
        updateDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(main.getString(R.string.start_download), ShadowToast.getTextOfLatestToast());
        // The installer opens only after the download ends, so the test waits on Downloads until
        // an activity start is recorded.
        Downloads.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent installer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The APK is handed over as a content URI under the app's file provider, not as a file
        // path.
        assertEquals("content://com.veltavan.ddf.fileprovider/apk/ddf-3.apk", installer.getData().toString());
        java.io.File apk = new java.io.File(main.getExternalCacheDir(), "apk/ddf-3.apk");
        // The file under the external cache's "apk" folder must hold exactly the bytes the backend
        // served.
        assertEquals("APK ddf-3.apk version 3", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void sameVersionShowsNoDialog() {
        loggedInMain();
        // The extra 500 ms gives a late check time to show a dialog, so the null below is not just
        // an early look.
        AppHost.idle(500);
        assertNull(updateDialog());
    }
}
