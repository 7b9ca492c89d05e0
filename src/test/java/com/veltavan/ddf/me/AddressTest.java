/*
 * Tests the address list and the add/edit screen for a newly logged-in user. The main test adds
 * two addresses, edits one and deletes it, driving the screens by hand. A click records the next
 * activity start, the test builds that activity from the recorded intent, and the list controller
 * is run through pause to resume as if the list came back to the front. Other tests cover saving
 * without a region and an expired token sending the user to login.
 */
package com.veltavan.ddf.me;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.veltavan.ddf.R;
import com.veltavan.ddf.module.main.view.activity.LoginActivity;
import com.veltavan.ddf.module.me.view.activity.AddAddressActivity;
import com.veltavan.ddf.module.me.view.activity.AddAddressListActivity;
import com.veltavan.ddf.store.UserStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Kept so backToList can move the list back through its lifecycle.
     */
    private ActivityController<AddAddressListActivity> listController;
    private AddAddressListActivity list;

    @Before
    public void logIn() throws Exception {
        // A fresh user per test means the list starts empty, shown by the no-data text.
        AppHost.logInNewUser();
    }

    @Test
    public void addTwoEditOneDeleteOne() {
        listController = Robolectric.buildActivity(AddAddressListActivity.class).setup();
        list = listController.get();
        AppHost.waitFor(() -> AppHost.screen(list).contains(list.getString(R.string.no_data)));

        // Add: the default region, then another one picked in the picker's columns.
        save(openAdd(), -1, "Road 1");
        // Index 2 picks the third province row; its province name is checked in the list below.
        save(openAdd(), 2, "Road 2");
        backToList("Road 2");
        String screen = AppHost.screen(list);
        // The default region text is followed directly by the detail, with no separator.
        assertTrue(screen, screen.contains("浙江省宁波市鄞州区Road 1"));
        assertTrue(screen, screen.contains("江苏省") && screen.contains("Road 2"));

        // Edit the first row: the region is picked again, the detail typed again.
        row(0).findViewById(R.id.tv_edit).performClick();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(AppHost.screen(edit).contains("Edit address"));
        // The stored address in the region label is not saved with the new detail behind it.
        ((EditText) edit.findViewById(R.id.et_addressDetail)).setText("Road 9");
        // Saving after typing only a new detail is refused with the region toast.
        shadowOf(edit).clickMenuItem(R.id.action_finish);
        assertEquals("Please select the province, city and district", ShadowToast.getTextOfLatestToast());
        // Picking the default region again lets the save go through.
        save(edit, -1, "Road 9");
        backToList("Road 9");
        screen = AppHost.screen(list);
        assertTrue(screen, screen.contains("浙江省宁波市鄞州区Road 9"));
        // The edit replaced the first address rather than adding a row.
        assertFalse(screen, screen.contains("Road 1"));

        // Delete the edited row after confirming.
        row(0).findViewById(R.id.tv_delete).performClick();
        // The row is removed only after the confirm dialog's OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppHost.waitFor(() -> !AppHost.screen(list).contains("Road 9"));
        // One row is left of the two added.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_address)).getAdapter().getItemCount());
        assertTrue(AppHost.screen(list).contains("Road 2"));
    }

    @Test
    public void addWithoutRegionAsksForIt() {
        // An empty Address under "addressKey" opens the add screen with no region chosen.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("addressKey", new com.veltavan.ddf.bean.Address())).setup().get();
        ((EditText) add.findViewById(R.id.et_addressDetail)).setText("Road 1");
        shadowOf(add).clickMenuItem(R.id.action_finish);
        assertEquals("Please select the province, city and district", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredLoginOpensTheLoginScreen() throws Exception {
        // Removing the user's token from the backend's token table makes the next list request
        // fail as expired.
        Backend.get().tokens.remove(UserStore.getToken());
        list = Robolectric.buildActivity(AddAddressListActivity.class).setup().get();
        // Login is started only after the failed reply arrives, hence the wait.
        AppHost.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(list.getString(R.string.Login_expired_please_login_again), ShadowToast.getTextOfLatestToast());
    }

    private AddAddressActivity openAdd() {
        // The list's action_finish menu item starts the add screen, which is then built from the
        // recorded intent.
        shadowOf(list).clickMenuItem(R.id.action_finish);
        return Robolectric.buildActivity(AddAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Picks the region (province at that row of the picker, or the default), types the detail and saves. */
    private void save(AddAddressActivity add, int province, String detail) {
        // Opening the region picker shows an AlertDialog, taken as the latest dialog.
        add.findViewById(R.id.rl_selectAddress).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        if (province >= 0) {
            // The first ListView in the dialog is found, and the first child of its parent is
            // taken as the province column; this relies on the columns sitting side by side with
            // provinces first.
            ListView provinces = (ListView) ((ViewGroup) findList(picker.getWindow().getDecorView()).getParent()).getChildAt(0);
            // Position and id are both the row index.
            provinces.performItemClick(provinces.getChildAt(province), province, province);
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the picker to close so the region is set before the detail is typed.
        AppHost.waitFor(() -> !picker.isShowing());
        ((EditText) add.findViewById(R.id.et_addressDetail)).setText(detail);
        shadowOf(add).clickMenuItem(R.id.action_finish);
        // "Saved" on the add screen marks the save as done.
        AppHost.waitFor(() -> AppHost.screen(add).contains("Saved"));
    }

    private static ListView findList(View view) {
        // Depth-first: returns the first ListView met in child order, or null when there is none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list screen comes back to the front, as after the add/edit screen is left, and shows that text. */
    private void backToList(String shown) {
        // Pause, stop, restart, resume is the sequence an activity gets when another screen covers
        // it and is then left.
        listController.pause().stop().restart().resume();
        AppHost.waitFor(() -> AppHost.screen(list).contains(shown));
    }

    private View row(int position) {
        RecyclerView recycler = list.findViewById(R.id.recycler_address);
        // findViewByPosition returns null for a row that is not laid out.
        return recycler.getLayoutManager().findViewByPosition(position);
    }
}
