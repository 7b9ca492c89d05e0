/*
 * Runs the app's orders flow against the test backend. Orders are created directly in the backend
 * through OrderApi, then reached through MainActivity's orders tab or by opening a detail screen
 * with the order id. Tests read what each progress tab and each detail screen shows. They drive
 * the pay-type popup through Alipay, PayPal and WeChat. They also download a finished order's
 * report and open it through a content URI. setUp logs in a new user for every test, and tearDown
 * calls Downloads.release after each one, pairing with the prepare call the report tests make.
 */
package com.veltavan.ddf.order;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;
import com.veltavan.ddf.R;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.main.view.activity.MainActivity;
import com.veltavan.ddf.module.main.view.fragment.OrderListFragment;
import com.veltavan.ddf.module.order.view.activity.CompetitionOrderDetailActivity;
import com.veltavan.ddf.module.order.view.activity.FactoryOrderDetailActivity;
import com.veltavan.ddf.module.order.view.activity.MonitorOrderDetailActivity;
import com.veltavan.ddf.view.CircleProgress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.OrderApi;
import host.AppHost;
import host.Downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order lists, details, payments and reports, through the main screen's orders tab and the detail screens, against the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class OrderTest {
    /**
     * Bytes stored as a finished order's report; the download test compares the saved file against
     * them byte for byte.
     */
    private static final byte[] REPORT = "%PDF-1.4 inspection report".getBytes();
    private Backend b;
    /**
     * The backend's record of the logged-in user, handed to OrderApi.addOrder for every order a
     * test creates.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        b = Backend.get();
        // logInNewUser returns a token, and the user's record is looked up in the backend's token
        // map under it.
        user = b.tokens.get(AppHost.logInNewUser());
    }

    @After
    public void tearDown() {
        Downloads.release();
    }

    /**
     * Every field is derived from the name, so text such as Alpha Works Road 1 on a screen can be
     * traced back to the company it came from.
     */
    private static Map<String, Object> customer(String name) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("companyName", name);
        c.put("companyAddress", name + " Road 1");
        c.put("contactName", "Ann of " + name);
        c.put("contactPhone", "13900000000");
        return c;
    }

    /** An order as the service tab stores it: bought by "Buyer Ltd", inspecting that company. */
    private int order(int kind, String company) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("client", customer("Buyer Ltd"));
        f.put("monitor", customer(company));
        f.put("cost", "120.50");
        f.put("serviceConsumingTime", "2");
        // Stored unpadded; the detail test expects it shown as 2030-03-05 09:05.
        f.put("serviceTime", "2030-3-5 9:5");
        f.put("goodsProduct", "Lamps");
        f.put("additionalInformation", "Fragile");
        f.put("goodsModel", "L-200");
        f.put("goodsQuantityWeight", "500 pcs");
        f.put("goodsContainersNum", "3");
        f.put("monitorType", 2);
        // addOrder returns the stored order as a map, so its id is cast from Object to int.
        return (int) OrderApi.addOrder(b, user, kind, f).get("id");
    }

    /** Three orders, one of each kind, one in each progress: not accepted, accepted, finished. */
    private void threeOrders() {
        // The MONITOR order keeps its initial state, while setProgress moves the FACTORY and
        // COMPETITION orders into the states the tabs show as Accepted and Finished.
        order(OrderApi.MONITOR, "Alpha Works");
        OrderApi.setProgress(b, order(OrderApi.FACTORY, "Beta Plant"), 2, OrderApi.PAID, 2, 1);
        OrderApi.setProgress(b, order(OrderApi.COMPETITION, "Gamma Labs"), 3, OrderApi.PAID, 4, 5);
    }

    /** The orders tab as a user reaches it: the app started with the login kept, then the tab bar's orders tab. */
    private static MainActivity host() throws Exception {
        // launch starts the app with the login kept; child 1 of the tab bar is the orders tab, and
        // executePendingTransactions applies its fragment switch before the fragment tagged
        // follow_order is checked for visibility.
        MainActivity main = (MainActivity) AppHost.launch();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.follow_order)).isVisible());
        return main;
    }

    /** Tab i's page of the orders tab, as its pager holds it. */
    private static OrderListFragment page(MainActivity host, int i) {
        // The tag follows the android:switcher:<pager id>:<position> form that
        // FragmentPagerAdapter gives its pages; the lookup returns null until that page has been
        // created.
        return (OrderListFragment) host.getSupportFragmentManager().findFragmentByTag(host.getString(R.string.follow_order))
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerOrder + ":" + i);
    }

    /** Clicks tab i and returns what its page shows once its orders have arrived. */
    private static String tab(MainActivity host, int i) {
        ((ViewGroup) host.findViewById(R.id.tabLayout)).getChildAt(i).performClick();
        // Right after the click the page may not exist or have a view yet, so all three conditions
        // are checked on each poll; the loading dialog closing marks the orders' arrival, and
        // idle(50) runs further before the texts are read.
        AppHost.waitFor(() -> page(host, i) != null && page(host, i).getView() != null && !page(host, i).loadingDialog.isShowing());
        AppHost.idle(50);
        return texts(page(host, i).getView(), new StringBuilder()).toString();
    }

    /**
     * Depth-first walk that appends each TextView's text and a newline in layout order, so an
     * assertion can match several fields in a row, for example type, state, service days and
     * company.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Opens an order's detail as its card does, and waits for the order to show. */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, int orderId) {
        // The Intent carries only the order id extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(DdfConstants.orderIdKey, orderId);
        // setup takes the screen through create, start and resume; the controller is returned so a
        // test can pause and resume the screen later.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shown(controller.get());
        return controller;
    }

    private static <T extends Activity> T detail(Class<T> screen, int orderId) {
        return open(screen, orderId).get();
    }

    private static <T extends Activity> T shown(T screen) {
        // The order number stays empty until the order arrives, so its text marks the detail as
        // loaded.
        AppHost.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_orderNum)).length() > 0);
        return screen;
    }

    private static String button(Activity screen) {
        View button = screen.findViewById(R.id.btn_action);
        // A button that is not visible reads as an empty string, so a test can assert that no
        // action is offered.
        return button.getVisibility() == View.VISIBLE ? ((TextView) button).getText().toString() : "";
    }

    /** The angle the progress ring is drawn towards. */
    private static float ring(Activity screen) throws Exception {
        // targetAngle is private to CircleProgress, so it is read by reflection.
        Field target = CircleProgress.class.getDeclaredField("targetAngle");
        target.setAccessible(true);
        return target.getFloat(screen.findViewById(R.id.circleProgress));
    }

    /** Taps Pay and picks that method in the pay-type popup. */
    private static void pay(Activity screen, String method) {
        screen.findViewById(R.id.btn_action).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView rows = (RecyclerView) popup.getContentView().findViewById(R.id.recyclerView);
        // Waits until all three pay methods are laid out, then finds the row by its exact label;
        // its tap must close the popup.
        AppHost.waitFor(() -> rows.getChildCount() == 3);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (method.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                rows.getChildAt(i).performClick();
                assertFalse(popup.isShowing());
                return;
            }
        }
        throw new AssertionError("no pay method " + method);
    }

    /**
     * Polls until the latest toast has this text; on timeout the AssertionError is replaced by one
     * naming the toast actually shown.
     */
    private static void waitForToast(String text) {
        try {
            AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** What PayPal's screen hands back when a payment was approved. */
    private static Intent paypalApproved(String paymentId) throws Exception {
        // ProofOfPayment and PaymentConfirmation are built through their declared constructors
        // with setAccessible, to make the confirmation extra that PayPal's screen returns.
        Constructor<ProofOfPayment> proof = ProofOfPayment.class.getDeclaredConstructor(
                String.class, String.class, String.class, String.class, String.class);
        proof.setAccessible(true);
        Constructor<PaymentConfirmation> confirmation = PaymentConfirmation.class.getDeclaredConstructor(
                String.class, PayPalPayment.class, ProofOfPayment.class);
        confirmation.setAccessible(true);
        // The amount matches the order's cost of 120.50.
        PaymentConfirmation confirm = confirmation.newInstance("live",
                new PayPalPayment(new BigDecimal("120.50"), "USD", "Order", "sale"),
                proof.newInstance("approved", paymentId, "2030-03-05T09:05:00Z", "sale", ""));
        return new Intent().putExtra("com.paypal.android.sdk.paymentConfirmation", confirm);
    }

    @Test
    public void eachProgressTabListsItsOrders() throws Exception {
        threeOrders();
        MainActivity host = host();
        // The tabs are clicked in turn, 0, 1 then 2, giving the texts of the not-accepted,
        // accepted and finished pages.
        String notAccepted = tab(host, 0), accepted = tab(host, 1), finished = tab(host, 2);
        assertTrue(notAccepted, notAccepted.contains("Shipment monitoring\nNot accepted\nService days: 2\nAlpha Works\nAlpha Works Road 1"));
        assertFalse(notAccepted.contains("Beta Plant") || notAccepted.contains("Gamma Labs"));
        assertTrue(accepted, accepted.contains("Factory evaluation\nAccepted\nService days: 2\nBeta Plant"));
        assertFalse(accepted.contains("Alpha Works") || accepted.contains("Gamma Labs"));
        assertTrue(finished, finished.contains("Research\nFinished\nService days: 2\nGamma Labs"));
        assertFalse(finished.contains("Alpha Works") || finished.contains("Beta Plant"));
    }

    @Test
    public void allTabListsEveryOrder() throws Exception {
        threeOrders();
        // Index 3 is the all tab, which must list the three orders and not the empty-row text.
        String all = tab(host(), 3);
        assertTrue(all, all.contains("Alpha Works") && all.contains("Beta Plant") && all.contains("Gamma Labs"));
        assertFalse(all.contains("Nothing here yet"));
    }

    @Test
    public void emptyTabShowsTheEmptyRow() throws Exception {
        order(OrderApi.MONITOR, "Alpha Works");
        // With only a not-accepted order, the finished tab, index 2, shows nothing but the empty
        // row's text.
        assertEquals("Nothing here yet\n", tab(host(), 2));
    }

    @Test
    public void eachKindsCardOpensItsDetail() throws Exception {
        threeOrders();
        MainActivity host = host();
        tab(host, 3);
        RecyclerView list = (RecyclerView) page(host, 3).getView().findViewById(R.id.recycler_order);
        Activity[] screens = new Activity[3];
        Class<?>[] kinds = {MonitorOrderDetailActivity.class, FactoryOrderDetailActivity.class, CompetitionOrderDetailActivity.class};
        // Cards are expected in creation order, monitor, factory, competition, and each click's
        // Intent is built into the screen it names so its detail can be read.
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).performClick();
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(kinds[i].getName(), intent.getComponent().getClassName());
            screens[i] = shown(Robolectric.buildActivity((Class<? extends Activity>) kinds[i], intent).setup().get());
        }
        String monitor = AppHost.screen(screens[0]);
        // The monitor detail lists the client's fields, then the inspected company, and shows the
        // service time padded from 2030-3-5 9:5 to 2030-03-05 09:05.
        assertTrue(monitor, monitor.contains("Shipment monitoring\n  Buyer Ltd\n  Buyer Ltd Road 1\n  Ann of Buyer Ltd\n  13900000000\n  Alpha Works\n"));
        assertTrue(monitor, monitor.contains("Lamps\n  Fragile\n  2\n  3\n  2030-03-05 09:05\n  L-200\n  500 pcs\n"));
        assertTrue(monitor, monitor.contains("Not paid\n  Waiting to be accepted\n  Inspector assigned\n  Report being written\n  The order is not paid yet"));
        assertEquals("Pay", button(screens[0]));
        // The ring's target angle is expected to be 0 for this unpaid order, 180 for the accepted
        // factory order and 359 for the finished research order.
        assertEquals(0f, ring(screens[0]), 0);
        String factory = AppHost.screen(screens[1]);
        assertTrue(factory, factory.contains("Factory evaluation\n  Buyer Ltd\n") && factory.contains("Beta Plant\n"));
        assertTrue(factory, factory.contains("Lamps\n  Fragile\n  2\n  2030-03-05 09:05\n  Paid\n  Accepted\n  Inspection scheduled\n  Report being written\n  The inspection is under way"));
        // The accepted factory order offers no action button.
        assertEquals("", button(screens[1]));
        assertEquals(180f, ring(screens[1]), 0);
        String research = AppHost.screen(screens[2]);
        assertTrue(research, research.contains("Research\n  Buyer Ltd\n") && research.contains("Gamma Labs\n  Gamma Labs Road 1\n"));
        assertTrue(research, research.contains("Deep\n  Paid\n  Finished\n  Inspection done\n  Report confirmed\n  The order is finished\n  120.50"));
        assertEquals(359f, ring(screens[2]), 0);
    }

    @Test
    public void examineCargoCardsScrolledIntoReusedRowsOpenNoDetail() throws Exception {
        // Eight monitor orders come first, so the three later cards lie beyond the first screen
        // and are laid out only after scrolling, in rows the list reuses.
        for (int i = 0; i < 8; i++) order(OrderApi.MONITOR, "Alpha Works");
        // Examine-cargo orders (content type 4) have no detail screen in the app.
        for (int i = 0; i < 3; i++) order(4, "Delta Goods");
        MainActivity host = host();
        tab(host, 3);
        RecyclerView list = (RecyclerView) page(host, 3).getView().findViewById(R.id.recycler_order);
        while (list.canScrollVertically(1)) list.scrollBy(0, 100);
        int cards = 0;
        // Only cards laid out after scrolling to the end are checked; a count of 3 shows every
        // examine-cargo card was reached and none of their clicks started an activity.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (!"Examine cargo".equals(((TextView) card.findViewById(R.id.tv_typeName)).getText().toString())) continue;
            card.performClick();
            assertNull(shadowOf(host).getNextStartedActivity());
            cards++;
        }
        assertEquals(3, cards);
    }

    @Test
    public void unpaidOrderPaysWithEachMethodAndStaysUnpaid() {
        int id = order(OrderApi.MONITOR, "Alpha Works");
        // The controller is kept so the screen can be paused and resumed at the end.
        ActivityController<MonitorOrderDetailActivity> controller = open(MonitorOrderDetailActivity.class, id);
        MonitorOrderDetailActivity screen = controller.get();

        pay(screen, "Alipay");
        // Without answerPaidOnce, the Alipay answer leads to this failure toast.
        waitForToast("Payment failed: not paid (cancelled)");

        pay(screen, "PayPal");
        ShadowActivity shadow = shadowOf(screen);
        AppHost.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult paypal = shadow.getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), paypal.intent.getComponent().getClassName());
        // The PayPal request must carry the order's amount; looking for 120.5 matches the JSON
        // whether it holds 120.5 or 120.50.
        PayPalPayment payment = paypal.intent.getParcelableExtra("com.paypal.android.sdk.payment");
        assertTrue(payment.toJSONObject().toString(), payment.toJSONObject().toString().contains("120.5"));
        // A cancelled result with no Intent must give the cancelled toast.
        shadow.receiveResult(paypal.intent, Activity.RESULT_CANCELED, null);
        waitForToast("Payment cancelled");

        pay(screen, "WeChat");
        // Each payment attempt adds a trade in the backend: Alipay made 1, PayPal 2, so this
        // WeChat tap makes 3 and the next one 4.
        AppHost.waitFor(() -> OrderApi.trades(b, id).size() == 3);
        pay(screen, "WeChat");
        AppHost.waitFor(() -> OrderApi.trades(b, id).size() == 4);
        // Pausing and resuming the screen is expected to reload the order; the test waits for the
        // loading dialog to close before checking that the order is still unpaid.
        controller.pause().resume();
        AppHost.waitFor(() -> !screen.loadingDialog.isShowing());

        assertEquals(OrderApi.UNPAID, OrderApi.find(b, id).get("payProgress"));
        assertTrue(AppHost.screen(screen).contains("Not paid"));
        assertEquals("Pay", button(screen));
    }

    @Test
    public void paypalPaymentCountsOnlyOnceThePaymentServiceSaysPaid() throws Exception {
        int id = order(OrderApi.COMPETITION, "Gamma Labs");
        CompetitionOrderDetailActivity screen = detail(CompetitionOrderDetailActivity.class, id);
        pay(screen, "PayPal");
        AppHost.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;

        // PayPal's approval alone is not enough: while the backend's trade is unpaid the screen
        // reports an incomplete payment and keeps the Pay button.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, paypalApproved("PAY-1"));
        waitForToast("The payment was not completed");
        assertEquals("Pay", button(screen));

        // markPaid settles the first trade by its tradNo, and the same approval delivered again
        // now moves the order to paid and hides the button.
        OrderApi.markPaid(b, (String) OrderApi.trades(b, id).get(0).get("tradNo"));
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, paypalApproved("PAY-1"));
        AppHost.waitFor(() -> AppHost.screen(screen).contains("The order was sent and waits to be accepted"));
        assertEquals(OrderApi.PAID, OrderApi.find(b, id).get("payProgress"));
        assertEquals("", button(screen));
    }

    @Test
    public void alipayPaidAnswerShowsSuccessAndTheOrderPaidOnceThePaymentServiceSaysSo() {
        int id = order(OrderApi.MONITOR, "Alpha Works");
        MonitorOrderDetailActivity screen = detail(MonitorOrderDetailActivity.class, id);
        // Makes the next Alipay answer report a paid result.
        PayTask.answerPaidOnce();
        pay(screen, "Alipay");
        AppHost.waitFor(() -> screen.alertDialog != null && screen.alertDialog.isShowing());
        assertTrue(AppHost.screen(screen).contains("[dialog]\n  " + screen.getString(R.string.pay_success)));

        // The backend is marked paid before the dialog is dismissed, and the dismissal is expected
        // to refresh the order so the button disappears.
        OrderApi.markPaid(b, (String) OrderApi.trades(b, id).get(0).get("tradNo"));
        screen.alertDialog.findViewById(R.id.rl_dialog_block).performClick();
        AppHost.waitFor(() -> "".equals(button(screen)));
        assertFalse(screen.alertDialog.isShowing());
        assertTrue(AppHost.screen(screen).contains("The order was sent and waits to be accepted"));
    }

    @Test
    public void payingAnOrderPaidMeanwhileIsRefused() {
        int id = order(OrderApi.FACTORY, "Beta Plant");
        FactoryOrderDetailActivity screen = detail(FactoryOrderDetailActivity.class, id);
        // The order becomes paid after the screen loaded it, so the screen still offers Pay;
        // paying must be refused with a toast and create no trade.
        OrderApi.setProgress(b, id, 1, OrderApi.PAID, 1, 1);
        pay(screen, "Alipay");
        waitForToast("The order is paid already");
        assertTrue(OrderApi.trades(b, id).isEmpty());
    }

    @Test
    public void finishedOrdersReportDownloadsAndOpens() throws Exception {
        Downloads.prepare();
        int id = order(OrderApi.FACTORY, "Beta Plant");
        OrderApi.finish(b, id, REPORT);
        FactoryOrderDetailActivity screen = detail(FactoryOrderDetailActivity.class, id);
        assertTrue(AppHost.screen(screen).contains("Report approved\n  The report is ready: download it to view it"));
        assertEquals("Download report", button(screen));

        screen.findViewById(R.id.btn_action).performClick();
        // The download is waited on with Downloads.waitFor; the button turns to View report once
        // the file is saved.
        Downloads.waitFor(() -> "View report".equals(button(screen)));
        assertTrue(AppHost.screen(screen).contains("The report is ready\n"));
        // The report is saved under the external cache dir as report/<order id>.pdf.
        File file = new File(screen.getExternalCacheDir(), "report/" + id + ".pdf");
        assertArrayEquals(REPORT, Files.readAllBytes(file.toPath()));

        screen.findViewById(R.id.btn_action).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The viewer is granted read permission on the URI through the Intent's flags.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = view.getData();
        // The URI exposes that file through the app's FileProvider authority, using the same
        // report/<id>.pdf path.
        assertEquals("content://com.veltavan.ddf.fileprovider/report/" + id + ".pdf", uri.toString());
        // Querying the provider must give one row whose display name and size match the saved
        // file.
        try (Cursor row = screen.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(id + ".pdf", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(REPORT.length, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aReportTheServerLacksEndsInADownloadError() throws Exception {
        Downloads.prepare();
        int id = order(OrderApi.MONITOR, "Alpha Works");
        OrderApi.finish(b, id, REPORT);
        // The report is removed while holding the backend's monitor; its key uses the order
        // number, not the id.
        synchronized (b) {
            b.files.remove("/report/" + OrderApi.find(b, id).get("orderNo") + ".pdf");
        }
        MonitorOrderDetailActivity screen = detail(MonitorOrderDetailActivity.class, id);
        screen.findViewById(R.id.btn_action).performClick();
        // The failure shows as a toast, and the button stays at Download report.
        Downloads.waitFor(() -> "The download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download report", button(screen));
    }
}
