/*
 * Submits the real-name form for a freshly logged-in user. One test writes three small JPEGs into
 * a temporary folder and points the image picker at it through a system property. It then picks
 * each photo into its slot, submits, and checks that identifyStatus is 4 in both the backend
 * record and the UserStore copy. The other test enters an ID number the form refuses and checks
 * its toast.
 */
package com.veltavan.ddf.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.veltavan.ddf.R;
import com.veltavan.ddf.module.me.view.activity.RealNameActivity;
import com.veltavan.ddf.store.UserStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import backend.Backend;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    private Backend backend;
    private String token;
    private RealNameActivity realName;

    @Before
    public void logIn() throws Exception {
        backend = Backend.get();
        token = AppHost.logInNewUser();
        realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
    }

    @Test
    public void submitWithThreePhotos() throws Exception {
        // Each photo is a blank 40 by 30 bitmap encoded as JPEG, named so indexOf can find it by
        // file name in the picker.
        File dir = Files.createTempDirectory("photos").toFile();
        for (String name : new String[]{"front", "back", "hand"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".jpg"))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The picker lists the folder named by this property, so it must be set before the first
        // photo is tapped.
        System.setProperty("ddf.imagepicker.dir", dir.getPath());
        ((EditText) realName.findViewById(R.id.et_realName)).setText("Li Lei");
        ((EditText) realName.findViewById(R.id.et_idCard)).setText("11010519491231002X");

        pick(R.id.iv_cardFront, "front.jpg", 1);
        pick(R.id.iv_cardBack, "back.jpg", 2);
        pick(R.id.iv_cardHand, "hand.jpg", 3);
        shadowOf(realName).clickMenuItem(R.id.action_finish);
        AppHost.waitFor(() -> AppHost.screen(realName).contains("Submitted, awaiting review"));

        JsonObject user = new Gson().fromJson(backend.userJson(token), JsonObject.class);
        assertEquals(4, user.get("identifyStatus").getAsInt());
        // UserStore's user is turned into JSON with Gson so the same field name can be read,
        // showing the app updated its local copy as well as the backend.
        assertEquals(4, new Gson().toJsonTree(UserStore.getUser()).getAsJsonObject().get("identifyStatus").getAsInt());
    }

    @Test
    public void malformedIdNumberIsRefused() {
        ((EditText) realName.findViewById(R.id.et_realName)).setText("Li Lei");
        ((EditText) realName.findViewById(R.id.et_idCard)).setText("110105194912310021");
        // The number typed above differs from the one the submit test uses only in its final
        // character; the refusal is read at once from the latest toast.
        shadowOf(realName).clickMenuItem(R.id.action_finish);
        assertEquals("Not a valid ID card number", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the photo, picks that file in the picker and waits for its upload. */
    private void pick(int photo, String file, int uploads) {
        realName.findViewById(photo).performClick();
        ShadowActivity.IntentForResult request = shadowOf(realName).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        AppHost.waitFor(() -> indexOf(list, file) >= 0);
        int row = indexOf(list, file);
        // The item click passes no view; the picker's result code and Intent are then delivered
        // back to the form as its activity result.
        list.performItemClick(null, row, row);
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(realName).receiveResult(request.intent, shadowOf(picker).getResultCode(), result);
        // Each successful upload adds one toast, so the running count, 1, 2 then 3 over the three
        // picks, marks when this photo's upload finished; this holds only while no other toast is
        // shown in the test.
        AppHost.waitFor(() -> ShadowToast.shownToastCount() == uploads);
        assertEquals(realName.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Matches on ImageItem.name, the file name, where MeTestSupport matches the full path; returns
     * -1 until the picker's list holds the file, which the caller waits on.
     */
    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ImageItem) list.getAdapter().getItem(i)).name)) return i;
        }
        return -1;
    }
}
