/*
 * One test opens About us the way its Settings card does, checks the version label, then clicks
 * each of three cards. open clicks a card and checks the class the started intent names. It then
 * builds that activity from the same intent and checks that its title bar matches the activity
 * title. page fetches the URL the screen's WebView was given and returns the whole body.
 */
package com.veltavan.ddf.me;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.veltavan.ddf.R;
import com.veltavan.ddf.module.main.view.activity.CompanyDescActivity;
import com.veltavan.ddf.module.main.view.activity.RegisterRuleActivity;
import com.veltavan.ddf.module.main.view.activity.ServiceInfoActivity;
import com.veltavan.ddf.module.me.view.activity.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Scanner;

import backend.Backend;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About us: the version, the company description and both agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsVersionAndOpensDescriptionAndAgreements() throws Exception {
        Backend.get();
        AppHost.checkActivities();
        // Started as Settings' about card does.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class)).setup().get();
        // The version string resource is filled with "1.0", so the label must equal that filled
        // text exactly.
        assertEquals(about.getString(R.string.version, "1.0"), ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        System.out.println(AppHost.screen(about));

        Activity desc = open(about, R.id.cardCompanyDesc, CompanyDescActivity.class);
        assertTrue(AppHost.screen(desc).contains(desc.getString(R.string.company_desc_text)));
        System.out.println(AppHost.screen(desc));
        // The agreement screens are checked through the HTML their URL serves, not through any
        // rendering.
        assertTrue(page(open(about, R.id.cardRegisterRule, RegisterRuleActivity.class)).contains("<h1>Registration agreement</h1>"));
        assertTrue(page(open(about, R.id.cardServiceRule, ServiceInfoActivity.class)).contains("<h1>Service agreement</h1>"));
    }

    /** The page at the address the screen's WebView was given. */
    private static String page(Activity screen) throws Exception {
        // Robolectric's WebView does not render; its shadow records the last URL passed to
        // loadUrl, and that is read here.
        String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // "\A" matches only at the start of input, so next() returns the whole stream as one
            // token.
            return in.useDelimiter("\\A").next();
        }
    }

    private static Activity open(Activity from, int card, Class<? extends Activity> expected) {
        from.findViewById(card).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent carries only a component name, so class names are compared.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes on any extras the card set.
        Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        assertEquals(screen.getTitle().toString(), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        return screen;
    }
}
