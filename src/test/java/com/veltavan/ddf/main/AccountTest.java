/*
 * Robolectric tests that walk the account screens end to end: each test starts from a fresh
 * LoginActivity, types into fields by id, clicks views, follows each started intent into the next
 * activity, and waits for asynchronous server replies through AppHost.waitFor. The Backend double
 * both answers the app's requests and exposes the codes it sent, which is how the register and
 * reset flows get a valid code. The tests treat the token value "token" as meaning nobody has
 * logged in yet.
 */
package com.veltavan.ddf.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltavan.ddf.R;
import com.veltavan.ddf.module.main.view.activity.ChooseCountryActivity;
import com.veltavan.ddf.module.main.view.activity.LoginActivity;
import com.veltavan.ddf.module.main.view.activity.RegisterByEmailActivity;
import com.veltavan.ddf.module.main.view.activity.RegisterByPhoneActivity;
import com.veltavan.ddf.module.main.view.activity.RegisterRuleActivity;
import com.veltavan.ddf.module.main.view.activity.ResetPasswordActivity;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.view.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering, logging in and resetting the password, through the screens, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Seeded from nanoTime modulo 1,000,000 so that separate runs against the same backend rarely
     * reuse a phone number or address; the atomic increment keeps numbers distinct within one run.
     */
    private static final AtomicInteger SERIAL = new AtomicInteger((int) (System.nanoTime() % 1000000));
    private Backend backend;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // The same Backend instance is shared by all tests; only fresh accounts from SERIAL keep
        // them from colliding.
        backend = Backend.get();
        // Cleared before LoginActivity is built, so each test starts logged out and no earlier
        // test's user or token is seen.
        UserStore.clearAll();
        AppHost.checkActivities();
        // setup() takes the activity through create, start, resume and visible, so its views and
        // listeners are ready for clicks.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static String newPhone() {
        // Example: if SERIAL was 123456, the next number is 123457, padded to eight digits, giving
        // "13900123457", an 11-digit number.
        return String.format("139%08d", SERIAL.incrementAndGet());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Clicks the view, checks that the next started intent targets the expected class, then builds
     * that activity from the same intent so its extras come through; getNextStartedActivity
     * removes the intent from the queue, so each call sees a new one.
     */
    private <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitForAlert() {
        // Both checks are needed: the newest dialog must be a CommonDialog and still showing, so a
        // dismissed dialog from an earlier step does not count.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    private static void waitForToast(String text) {
        // Compares the whole text of the latest toast only, so a later toast hides an earlier one.
        AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sends the code, reads it from the server's log, fills the form and registers. */
    private void register(Activity screen, int accountField, String account, String password) {
        type(screen, accountField, account);
        // The code is requested through the screen so the button goes through its normal flow, and
        // it is read from the backend only after the request has reached it.
        click(screen, R.id.btn_sendCode);
        AppHost.waitFor(() -> backend.lastCode(account) != null);
        type(screen, R.id.et_verification_code, backend.lastCode(account));
        type(screen, R.id.et_password, password);
        // performClick toggles the agreement box, so this expects it to start unticked.
        screen.findViewById(R.id.cb_isagree).performClick();
        click(screen, R.id.btn_register);
    }

    private void logIn(String account, String password) {
        type(login, R.id.et_username, account);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void registerByPhoneThenLogIn() {
        RegisterByPhoneActivity screen = open(login, R.id.block_register, RegisterByPhoneActivity.class);
        String phone = newPhone();
        // A new number each time, so the backend can't refuse it as existing.
        register(screen, R.id.et_phone, phone, "secret1");
        waitForAlert();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // AppHost.screen gives the visible text of the screen, which must show the success
        // message.
        assertTrue(AppHost.screen(screen).contains("注册成功"));
        // The user taps the action text they see: the click lands on its clickable parent, the dialog's block.
        View tapped = dialog.findViewById(R.id.tv_dialog_action);
        assertEquals("前往登陆", ((TextView) tapped).getText().toString());
        while (!tapped.isClickable()) tapped = (View) tapped.getParent();
        assertEquals(R.id.rl_dialog_block, tapped.getId());
        tapped.performClick();
        assertFalse(dialog.isShowing());
        // Tapping the action both dismisses the dialog and finishes the phone registration screen.
        assertTrue(screen.isFinishing());
        // The code went to the button's countdown while it ran.
        assertTrue(((TextView) screen.findViewById(R.id.btn_sendCode)).getText().toString().startsWith("Resend in"));

        logIn(phone, "secret1");
        // The login request is asynchronous; the token leaving its logged-out value shows the
        // reply was stored.
        AppHost.waitFor(() -> !"token".equals(UserStore.getToken()));
        assertEquals(phone, UserStore.getUser().getPhone());
    }

    @Test
    public void registerByEmailThenLogIn() {
        RegisterByPhoneActivity phoneScreen = open(login, R.id.block_register, RegisterByPhoneActivity.class);
        // The e-mail screen is only reached from the phone screen, via rippleView.
        RegisterByEmailActivity screen = open(phoneScreen, R.id.rippleView, RegisterByEmailActivity.class);
        String email = "u" + SERIAL.incrementAndGet() + "@example.com";
        register(screen, R.id.et_email, email, "secret2");
        waitForAlert();
        // Here the dialog's block is clicked directly; the action then starts LoginActivity, which
        // the next line checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_block).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        logIn(email, "secret2");
        AppHost.waitFor(() -> !"token".equals(UserStore.getToken()));
        assertEquals(email, UserStore.getUser().getEmail());
    }

    @Test
    public void chooseCountryOnBothRegisterScreens() {
        RegisterByPhoneActivity phoneScreen = open(login, R.id.block_register, RegisterByPhoneActivity.class);
        RegisterByEmailActivity emailScreen = open(phoneScreen, R.id.rippleView, RegisterByEmailActivity.class);
        for (Activity screen : new Activity[]{phoneScreen, emailScreen}) {
            click(screen, R.id.country_block);
            // The country list is started for a result, so its intent is taken from the for-result
            // queue.
            Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
            ChooseCountryActivity countries = Robolectric.buildActivity(ChooseCountryActivity.class, intent).setup().get();
            android.support.v7.widget.RecyclerView list = countries.findViewById(R.id.recyclerView);
            // The RecyclerView only creates child views once measured and laid out; 4000 px is
            // tall enough for the row searched for to be among the children.
            list.measure(0, 0);
            list.layout(0, 0, 480, 4000);
            View japan = null;
            // Only rows laid out as children are searched; if none reads "Japan", japan stays null
            // and the click below throws.
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView area = list.getChildAt(i).findViewById(R.id.text_area);
                if (area.getText().toString().equals("Japan")) japan = list.getChildAt(i).findViewById(R.id.block_country);
            }
            japan.performClick();
            assertTrue(countries.isFinishing());
            // receiveResult passes the list's result to the register screen's onActivityResult, as
            // the system would after the list finishes.
            shadowOf(screen).receiveResult(intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
            assertEquals("Japan", ((TextView) screen.findViewById(R.id.tv_country)).getText().toString());
        }
        // Only the phone screen shows the dialing code, so it is checked there alone.
        assertEquals("+81", ((TextView) phoneScreen.findViewById(R.id.tv_area_code)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        String phone = newPhone();
        // The account is made directly on the backend, so only the login screen is under test
        // here.
        backend.createAccount(phone, "secret1");
        logIn(phone, "secret9");
        waitForToast("Wrong account or password");
        // A refused login stores nothing, so the token keeps its logged-out value.
        assertEquals("token", UserStore.getToken());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        String phone = newPhone();
        // An existing account with a known password, so the reset can be proved by logging in with
        // the new one.
        backend.createAccount(phone, "secret1");
        ResetPasswordActivity screen = open(login, R.id.block_forget_password, ResetPasswordActivity.class);
        type(screen, R.id.et_userName, phone);
        click(screen, R.id.btn_sendCode);
        AppHost.waitFor(() -> backend.lastCode(phone) != null);
        type(screen, R.id.et_verification_code, backend.lastCode(phone));
        type(screen, R.id.et_password, "newpass1");
        type(screen, R.id.et_new_password, "newpass1");
        click(screen, R.id.btn_reset);
        waitForAlert();
        assertTrue(AppHost.screen(screen).contains("重置成功"));

        logIn(phone, "newpass1");
        // Success is shown by the login going through with the new password.
        AppHost.waitFor(() -> !"token".equals(UserStore.getToken()));
    }

    @Test
    public void emptyAndMalformedFieldsShowTheirToasts() {
        // Validation happens before any request, so the toast is there right after the click and
        // no waiting is needed.
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.phone_email_not_empty), ShadowToast.getTextOfLatestToast());
        // "12345" is neither a valid phone number nor an e-mail address, so the login screen
        // rejects it before sending.
        logIn("12345", "secret1");
        assertEquals(login.getString(R.string.phone_email_error), ShadowToast.getTextOfLatestToast());

        RegisterByPhoneActivity phoneScreen = open(login, R.id.block_register, RegisterByPhoneActivity.class);
        type(phoneScreen, R.id.et_phone, "2345");
        click(phoneScreen, R.id.btn_sendCode);
        assertEquals(login.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());

        // The e-mail screen must check the address before asking for a code, just as the phone
        // screen checks the number.
        RegisterByEmailActivity emailScreen = open(phoneScreen, R.id.rippleView, RegisterByEmailActivity.class);
        type(emailScreen, R.id.et_email, "not-an-address");
        click(emailScreen, R.id.btn_sendCode);
        assertEquals(login.getString(R.string.email_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openTheAgreementFromARegisterScreen() {
        RegisterByPhoneActivity screen = open(login, R.id.block_register, RegisterByPhoneActivity.class);
        RegisterRuleActivity rule = open(screen, R.id.tv_serviceTerm, RegisterRuleActivity.class);
        // The agreement page is loaded from the static base URL given as the ddf.staticBaseUrl
        // system property.
        assertEquals(System.getProperty("ddf.staticBaseUrl") + "/agreement/REGISTER_CUSTOMER.html",
                shadowOf((android.webkit.WebView) rule.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The rules registering rests on: the code must be the one sent, and an account is made once. */
    @Test
    public void wrongCodeAndExistingAccountAreRefused() {
        String phone = newPhone();
        backend.createAccount(phone, "secret1");
        RegisterByPhoneActivity screen = open(login, R.id.block_register, RegisterByPhoneActivity.class);
        // The account already exists, so the server refuses to register it again, even with a
        // valid code.
        register(screen, R.id.et_phone, phone, "secret1");
        waitForToast("This account exists already");

        String other = newPhone();
        type(screen, R.id.et_phone, other);
        // The code is requested on the backend directly, which avoids the send button still
        // counting down from the first attempt.
        backend.sendCode(other);
        // Picks whichever of two six-digit strings differs from the code sent, so the code typed
        // is always wrong.
        String wrong = backend.lastCode(other).equals("000000") ? "111111" : "000000";
        type(screen, R.id.et_verification_code, wrong);
        click(screen, R.id.btn_register);
        waitForToast("Wrong verification code");
        // A refused attempt does not use up the code that was sent; the backend still holds it.
        assertNotEquals(null, backend.lastCode(other));
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        ResetPasswordActivity screen = open(login, R.id.block_forget_password, ResetPasswordActivity.class);
        type(screen, R.id.et_userName, newPhone());
        // Any code will do, because the password mismatch is caught on the screen before any
        // request is made.
        type(screen, R.id.et_verification_code, "123456");
        type(screen, R.id.et_password, "newpass1");
        type(screen, R.id.et_new_password, "newpass2");
        click(screen, R.id.btn_reset);
        assertEquals(login.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
    }
}
