/*
 * Opens SettingActivity for a freshly logged-in phone account and checks where its cards lead.
 * Logout must clear the stored user, finish the screen and start LoginActivity. The other cards
 * must start their screens with the expected extras, and the e-mail card must be hidden. The
 * language card must open a popup listing every entry of the language array that closes when a row
 * is tapped.
 */
package com.veltavan.ddf.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.veltavan.ddf.R;
import com.veltavan.ddf.module.me.view.activity.AddAddressListActivity;
import com.veltavan.ddf.module.me.view.activity.SelectMapAddressActivity;
import com.veltavan.ddf.module.me.view.activity.SettingActivity;
import com.veltavan.ddf.module.service.view.activity.CustomerListActivity;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.main.view.activity.LoginActivity;
import com.veltavan.ddf.module.me.view.activity.AboutUsActivity;
import com.veltavan.ddf.module.me.view.activity.BindPhoneOrEmailActivity;
import com.veltavan.ddf.module.me.view.activity.UpdateAccountActivity;
import com.veltavan.ddf.store.UserStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private Activity setting;

    @Before
    public void setUp() throws Exception {
        // The returned record is not used; only the logged-in phone account that login leaves
        // behind matters, and it decides which cards show.
        MeTestSupport.login();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void logOutForgetsTheUserAndOpensLogin() {
        setting.findViewById(R.id.cardLogout).performClick();
        assertNull(UserStore.getUser());
        // After logout the stored token is expected to read the literal string token.
        assertEquals("token", UserStore.getToken());
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardsOpenTheirScreens() throws Exception {
        System.out.println(AppHost.screen(setting));
        // A phone account changes its phone, not an e-mail.
        assertEquals(View.GONE, setting.findViewById(R.id.cardEmail).getVisibility());
        // The phone card opens UpdateAccountActivity with accountModeOne under accountKey.
        assertEquals(DdfConstants.accountModeOne, open(R.id.cardPhone, UpdateAccountActivity.class).getIntExtra(DdfConstants.accountKey, 0));
        open(R.id.cardBind, BindPhoneOrEmailActivity.class);
        open(R.id.cardAbout, AboutUsActivity.class);
        open(R.id.cardAddress, AddAddressListActivity.class);
        open(R.id.cardMapAddress, SelectMapAddressActivity.class);
        // The customer and factory cards open the same list screen and differ only in the
        // customerTypeKey extra, levelThree against levelFour.
        assertEquals(DdfConstants.levelThree, open(R.id.cardCustomer, CustomerListActivity.class).getIntExtra(DdfConstants.customerTypeKey, 0));
        assertEquals(DdfConstants.levelFour, open(R.id.cardFactory, CustomerListActivity.class).getIntExtra(DdfConstants.customerTypeKey, 0));

        setting.findViewById(R.id.cardLanguage).performClick();
        // The popup is held in the private languagePopup field, so it is read by reflection
        // instead of from the application's latest popup.
        Field field = setting.getClass().getDeclaredField("languagePopup");
        field.setAccessible(true);
        PopupWindow languages = (PopupWindow) field.get(setting);
        assertTrue(languages.isShowing());
        RecyclerView list = languages.getContentView().findViewById(R.id.recyclerView);
        assertEquals(setting.getResources().getStringArray(R.array.language).length, list.getAdapter().getItemCount());
        // Instead of waiting for layout, a row is created and bound to position 0 by hand; the
        // FrameLayout only serves as the parent for inflation, and that first entry must read
        // English.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(new FrameLayout(setting), 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("English", ((android.widget.TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the row's container is expected to dismiss the popup.
        row.itemView.findViewById(R.id.itemContainer).performClick();
        assertFalse(languages.isShowing());
    }

    /**
     * Returns the started Intent without building the activity, so callers can read its extras.
     */
    private Intent open(int card, Class<? extends Activity> expected) {
        setting.findViewById(card).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
