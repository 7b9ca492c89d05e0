/*
 * Fills the qualification form for a freshly logged-in user and submits it twice, reading back
 * what the backend stored. The industry is chosen in SelectIndustryActivity, whose result is
 * handed back to the form. The other fields are chosen from popup lists. The first submission, as
 * an employee, is refused until a company name is entered. The second switches to independent,
 * which hides the company field. Each submission waits for the submitted-for-review text and then
 * checks the backend's aptitude status and fields.
 */
package com.veltavan.ddf.me;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.veltavan.ddf.R;
import com.veltavan.ddf.module.me.view.activity.QualificationDetailActivity;
import com.veltavan.ddf.module.service.view.activity.SelectIndustryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QualificationTest {
    /**
     * Held as a field so submit and popup can reach the form without it being passed in.
     */
    private QualificationDetailActivity screen;

    @Test
    public void submitAsEmployeeThenAsNotOne() throws Exception {
        Backend backend = Backend.get();
        String token = AppHost.logInNewUser();
        screen = Robolectric.buildActivity(QualificationDetailActivity.class).setup().get();

        screen.findViewById(R.id.cardIndustry).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity industries = Robolectric.buildActivity(SelectIndustryActivity.class, request.intent).setup().get();
        choose(industries.findViewById(R.id.recyclerIndustry), "Electronics");
        // The industry screen's result code and Intent are delivered to the form as if the
        // activity started for a result had returned.
        shadowOf(screen).receiveResult(request.intent, shadowOf(industries).getResultCode(), shadowOf(industries).getResultIntent());
        // Labels must equal the row text exactly, so the spaces in these labels are non-breaking
        // ones.
        popup(R.id.cardService, "Lab\u00A0testing");
        popup(R.id.cardExperience, "Senior");
        popup(R.id.cardEmployYear, "Over\u00A05\u00A0years");
        popup(R.id.cardEducation, "Bachelor");

        // As an employee the company's name is required.
        popup(R.id.cardIsEmploy, "Employee");
        shadowOf(screen).clickMenuItem(R.id.action_finish);
        // Submitting as an employee with no company name shows this toast, read at once without
        // waiting.
        assertEquals("Enter the company's name", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_business)).setText("Acme Trading");
        submit();
        JsonObject aptitude = aptitude(backend, token);
        assertEquals(1, aptitude.get("isEmployee").getAsInt());
        assertEquals("Acme Trading", aptitude.get("companyName").getAsString());
        // The backend stores the chosen industry and service as numbers; the rows picked here are
        // expected to give 4 for each.
        assertEquals(4, aptitude.get("goodAtIndustry").getAsInt());
        assertEquals(4, aptitude.get("goodAtService").getAsInt());

        // Not an employee: the company field goes away.
        screen.alertDialog.findViewById(R.id.rl_dialog_block).performClick();
        // With the success dialog closed, picking Independent must hide the company layout, and
        // the next submission is stored with isEmployee 2.
        popup(R.id.cardIsEmploy, "Independent");
        assertEquals(View.GONE, screen.findViewById(R.id.rl_layoutBusiness).getVisibility());
        submit();
        assertEquals(2, aptitude(backend, token).get("isEmployee").getAsInt());
    }

    /**
     * Presses the finish menu item and waits for the screen to show the submitted-for-review text,
     * which the test takes as the end of the request.
     */
    private void submit() {
        shadowOf(screen).clickMenuItem(R.id.action_finish);
        AppHost.waitFor(() -> AppHost.screen(screen).contains("Submitted, awaiting review"));
    }

    /**
     * Parses the backend's JSON for that token's user, requires aptitudeStatus to read 4 after
     * each submission, and returns the nested aptitude object.
     */
    private static JsonObject aptitude(Backend backend, String token) {
        JsonObject user = new Gson().fromJson(backend.userJson(token), JsonObject.class);
        assertEquals(4, user.get("aptitudeStatus").getAsInt());
        return user.getAsJsonObject("aptitude");
    }

    /** Taps the card and, in the popup it opens, the row with that label. */
    private void popup(int card, String label) {
        // Reads the newest PopupWindow from the application's shadow, waits for its list to lay
        // out rows, taps the labelled row and then requires that the tap closed the popup.
        screen.findViewById(card).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = window.getContentView().findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> list.getChildCount() > 0);
        choose(list, label);
        assertFalse(window.isShowing());
    }

    /**
     * Only rows laid out as children are searched, so a label scrolled out of view is not found
     * and ends in an AssertionError naming it.
     */
    private static void choose(RecyclerView list, String label) {
        AppHost.waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }
}
