/*
 * Drives the Me tab fragment inside a bare RxAppCompatActivity against the test backend. Each test
 * logs in a fresh user and adds MeFragment to the content container, tagged with the me string.
 * Setup then waits until the header shows a name. Tests check the header against the backend
 * record, trigger a pull-to-refresh through the layout's private listener, run the avatar picker
 * flow from PersonalInformationActivity, and check which activities the header controls start. The
 * shared user map is the backend's own record, so writing to it changes what the server answers
 * next.
 */
package com.veltavan.ddf.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.veltavan.ddf.R;
import com.veltavan.ddf.module.me.view.fragment.MeFragment;
import com.veltavan.ddf.module.me.view.activity.MessageCenterActivity;
import com.veltavan.ddf.module.me.view.activity.PersonalInformationActivity;
import com.veltavan.ddf.module.me.view.activity.ServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab, hosted as MainActivity hosts it (an RxAppCompatActivity with the fragment tagged with its title).
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /** The plain host activity (RxAppCompatActivity itself is abstract). */
    public static class Host extends RxAppCompatActivity {
    }

    private Map<String, Object> user;
    private RxAppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        user = MeTestSupport.login();
        host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MeFragment(), host.getString(R.string.me)).commitNow();
        // commitNow attaches the fragment at once, but the user's data arrive later, so setup
        // waits for a non-empty name before any test reads the header.
        AppHost.waitFor(() -> text(R.id.tv_userName).length() > 0);
    }

    @Test
    public void headerShowsTheUser() {
        assertEquals(user.get("username"), text(R.id.tv_userName));
        assertEquals(host.getString(R.string.user_id, String.valueOf(user.get("id"))), text(R.id.tv_userId));
        System.out.println(AppHost.screen(host));
    }

    @Test
    public void pullToRefreshShowsTheServersUser() throws Exception {
        String renamed = MeTestSupport.newPhone();
        user.put("username", renamed);  // changed on the server, e.g. from another device
        // SwipeRefreshLayout calls its listener only after a real drag, so the private mListener
        // field is read by reflection and onRefresh is called directly, as a finished pull would
        // call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(host.findViewById(R.id.swipeRefresh))).onRefresh();
        AppHost.waitFor(() -> renamed.equals(text(R.id.tv_userName)));
    }

    @Test
    public void newAvatarShowsInTheHeaderToo() throws Exception {
        PersonalInformationActivity info = (PersonalInformationActivity) open(R.id.rlMyInformation, PersonalInformationActivity.class);
        info.findViewById(R.id.cardView_header).performClick();
        MeTestSupport.pick(info, MeTestSupport.widePng(new File(RuntimeEnvironment.getApplication().getFilesDir(), "picks")));
        AppHost.waitFor(() -> user.get("photo") != null);
        // The avatar is uploaded from the info screen, but this wait reads the tab's own ll_head
        // view, so it only passes once the fragment shows the new photo too.
        AppHost.waitFor(() -> MeTestSupport.loaded((ImageView) host.findViewById(R.id.ll_head)));
    }

    @Test
    public void messageCenterAndServiceOpen() {
        System.out.println(AppHost.screen(open(R.id.ivMessage, MessageCenterActivity.class)));
        System.out.println(AppHost.screen(open(R.id.cardView_service, ServiceActivity.class)));
        open(R.id.rl_myInformation, PersonalInformationActivity.class);
    }

    /**
     * Clicks the view, checks that the host started the expected activity, and builds that
     * activity from the same Intent so it gets the extras the click sent; getNextStartedActivity
     * takes the intent off the queue, so each call reads the next start not yet read.
     */
    private Activity open(int view, Class<? extends Activity> expected) {
        host.findViewById(view).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }
}
