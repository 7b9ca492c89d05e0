/*
 * Exercises PersonalInformationActivity against the test backend after logging in a fresh user.
 * Tests check that the real-name and qualification cards start their screens. They check that a
 * picked image is uploaded byte for byte, saved as the photo in both UserStore and the backend
 * record, and then drawn. They check that the alias editor saves a new alias and shows a success
 * dialog, or refuses a blank one with a toast.
 */
package com.veltavan.ddf.me;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import com.veltavan.ddf.R;
import com.veltavan.ddf.module.me.view.activity.PersonalInformationActivity;
import com.veltavan.ddf.module.me.view.activity.QualificationDetailActivity;
import com.veltavan.ddf.module.me.view.activity.RealNameActivity;
import com.veltavan.ddf.module.me.view.activity.UpdateInformationActivity;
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

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import host.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal information: the avatar (pick, upload, save, show) and the alias. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {
    /**
     * Its files map holds uploaded bytes keyed by the path the server returns as the photo.
     */
    private Backend backend;
    private Map<String, Object> user;
    private PersonalInformationActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = Backend.get();
        user = MeTestSupport.login();
        screen = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
    }

    @Test
    public void cardsOpenRealNameAndQualification() {
        screen.findViewById(R.id.cardView_realName).performClick();
        assertEquals(RealNameActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.cardView_qualification).performClick();
        assertEquals(QualificationDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedImageIsUploadedSavedAsAvatarAndShown() throws Exception {
        File image = MeTestSupport.widePng(new File(RuntimeEnvironment.getApplication().getFilesDir(), "picks"));
        screen.findViewById(R.id.cardView_header).performClick();
        MeTestSupport.pick(screen, image);

        // Upload and save run asynchronously; a non-null photo in UserStore marks that both
        // finished, after which the same path must be in the backend record and map to the picked
        // file's exact bytes.
        AppHost.waitFor(() -> UserStore.getUser().getPhoto() != null);
        String photo = UserStore.getUser().getPhoto();
        assertEquals(photo, user.get("photo"));
        assertArrayEquals(Files.readAllBytes(image.toPath()), backend.files.get(photo));
        assertEquals(screen.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
        ImageView head = screen.findViewById(R.id.iv_head);
        // Waits until Glide's request on iv_head completes; the picked PNG is 30 by 10, a ratio of
        // 3, so it passes the width-over-twice-height check that follows.
        AppHost.waitFor(() -> MeTestSupport.loaded(head));
        // The wide upload, not the square placeholder.
        assertTrue(head.getDrawable().getIntrinsicWidth() > 2 * head.getDrawable().getIntrinsicHeight());
        System.out.println(AppHost.screen(screen));
    }

    @Test
    public void aliasIsSavedAndShownBack() {
        UpdateInformationActivity editor = openAliasEditor();
        EditText alias = editor.findViewById(R.id.et_alias);
        // The editor opens with the user's username in the alias field.
        assertEquals(user.get("username"), alias.getText().toString());
        alias.setText("Inspector Li");
        shadowOf(editor).clickMenuItem(R.id.action_finish);

        // The save is asynchronous; the CommonDialog showing marks its end, and only then are the
        // backend record and the info screen's tv_alias checked.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.edit_success), ((TextView) done.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("Inspector Li", user.get("alias"));
        assertEquals("Inspector Li", ((TextView) screen.findViewById(R.id.tv_alias)).getText().toString());
        System.out.println(AppHost.screen(editor));
        // Tapping the dialog's block closes it and must also finish the editor.
        done.findViewById(R.id.rl_dialog_block).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void emptyAliasIsRefusedWithItsToast() {
        UpdateInformationActivity editor = openAliasEditor();
        ((EditText) editor.findViewById(R.id.et_alias)).setText("  ");
        // The refusal is read from the latest toast at once, without waiting, and the backend
        // record's alias must still equal the username.
        shadowOf(editor).clickMenuItem(R.id.action_finish);
        assertEquals(editor.getString(R.string.alias_not_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(user.get("username"), user.get("alias"));
    }

    /**
     * Follows the alias card's click to the Intent it started and builds UpdateInformationActivity
     * from it, so the editor gets the extras the card sent.
     */
    private UpdateInformationActivity openAliasEditor() {
        screen.findViewById(R.id.cardView_alias).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdateInformationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateInformationActivity.class, intent).setup().get();
    }
}
