/*
 * Tests for binding an e-mail and for changing the phone number, each run as a user logged in by
 * MeTestSupport.login. The returned map is read again after a save, so the tests see in it what
 * the server stored. The phone change sends codes to the old and new number, waits until both
 * buttons count down, types both codes from the backend and saves. A wrong new code must leave the
 * number unchanged. openPhoneChange builds the phone screen and checks it shows the current
 * number; waitForAlert and alertTitle read the CommonDialog that ends a save.
 */
package com.veltavan.ddf.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.veltavan.ddf.R;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.me.view.activity.BindPhoneOrEmailActivity;
import com.veltavan.ddf.module.me.view.activity.UpdateAccountActivity;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.view.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Settings' account screens: bind an e-mail, change the phone number with codes to the old and the new one. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Backend backend;
    /**
     * The user record from login; its "phone", "email" and "username" entries are read to see what
     * a save changed.
     */
    private Map<String, Object> user;
    /**
     * The current number, which the phone-change test replaces so openPhoneChange checks the new
     * one.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        backend = Backend.get();
        user = MeTestSupport.login();
        phone = (String) user.get("phone");
    }

    @Test
    public void emailIsBoundToPhoneAccount() {
        // Started as Settings' bind card does.
        BindPhoneOrEmailActivity screen = Robolectric.buildActivity(BindPhoneOrEmailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneOrEmailActivity.class)).setup().get();
        EditText phoneField = screen.findViewById(R.id.et_phone);
        assertEquals(phone, phoneField.getText().toString());
        // The phone is filled in and not focusable, so only the e-mail is typed.
        assertFalse(phoneField.isFocusable());
        // Built from the phone so each run binds a different address.
        String email = "li" + phone + "@example.com";
        ((EditText) screen.findViewById(R.id.et_email)).setText(email);
        shadowOf(screen).clickMenuItem(R.id.action_finish);

        waitForAlert();
        assertEquals(screen.getString(R.string.bind_success), alertTitle());
        assertEquals(email, user.get("email"));
        // The kept user in UserStore must carry the new e-mail as well as the server record.
        assertEquals(email, UserStore.getUser().getEmail());
        System.out.println(AppHost.screen(screen));
    }

    @Test
    public void phoneIsChangedWithCodesToOldAndNewNumber() {
        UpdateAccountActivity screen = openPhoneChange();
        String newPhone = MeTestSupport.newPhone();
        screen.findViewById(R.id.btn_sendOldCode).performClick();
        // Waits until the backend holds a code for the old number before the new number is typed.
        AppHost.waitFor(() -> backend.lastCode(phone) != null);
        ((EditText) screen.findViewById(R.id.et_newUserNameContent)).setText(newPhone);
        screen.findViewById(R.id.btn_sendNewCode).performClick();
        AppHost.waitFor(() -> backend.lastCode(newPhone) != null);
        // Both buttons count down once their code is sent (the two answers may come in either order).
        AppHost.waitFor(() -> ((TextView) screen.findViewById(R.id.btn_sendNewCode)).getText().toString()
                .startsWith(screen.getString(R.string.remain)) && ((TextView) screen.findViewById(R.id.btn_sendOldCode))
                .getText().toString().startsWith(screen.getString(R.string.remain)));
        ((EditText) screen.findViewById(R.id.et_oldCode)).setText(backend.lastCode(phone));
        ((EditText) screen.findViewById(R.id.et_new_code)).setText(backend.lastCode(newPhone));
        // With both real codes typed, saving ends in a success alert and the record's username and
        // phone both become the new number.
        shadowOf(screen).clickMenuItem(R.id.action_finish);

        waitForAlert();
        assertEquals(screen.getString(R.string.success), alertTitle());
        assertEquals(newPhone, user.get("username"));
        assertEquals(newPhone, user.get("phone"));
        System.out.println(AppHost.screen(screen));
        // The kept user has the new number: the screen, opened again, shows it.
        phone = newPhone;
        // openPhoneChange now checks that the old-number label shows the new number.
        openPhoneChange();
    }

    @Test
    public void wrongCodeIsRefusedByTheServer() {
        UpdateAccountActivity screen = openPhoneChange();
        String newPhone = MeTestSupport.newPhone();
        // Codes are sent straight through the backend, not the buttons, so lastCode has a value
        // for both numbers.
        backend.sendCode(phone);
        backend.sendCode(newPhone);
        ((EditText) screen.findViewById(R.id.et_newUserNameContent)).setText(newPhone);
        ((EditText) screen.findViewById(R.id.et_oldCode)).setText(backend.lastCode(phone));
        ((EditText) screen.findViewById(R.id.et_new_code)).setText("000000".equals(backend.lastCode(newPhone)) ? "111111" : "000000");
        // The new-code field holds "000000", or "111111" when that is the real code, so it never
        // matches what was sent.
        shadowOf(screen).clickMenuItem(R.id.action_finish);

        AppHost.waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(phone, user.get("username"));
        // The latest dialog is not a CommonDialog, so no result alert was shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonDialog);
    }

    /** Started as Settings' phone card does. */
    private UpdateAccountActivity openPhoneChange() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateAccountActivity.class);
        // accountModeOne under accountKey opens the screen on the phone number, as the old-number
        // label check below shows.
        intent.putExtra(DdfConstants.accountKey, DdfConstants.accountModeOne);
        UpdateAccountActivity screen = Robolectric.buildActivity(UpdateAccountActivity.class, intent).setup().get();
        assertEquals(phone, ((TextView) screen.findViewById(R.id.tv_oldUserNameContent)).getText().toString());
        return screen;
    }

    private static void waitForAlert() {
        // Both conditions are needed: a CommonDialog must be the latest dialog and it must be
        // showing.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    private static String alertTitle() {
        // Callers run waitForAlert first, so the latest dialog is the CommonDialog with this title
        // view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString();
    }
}
