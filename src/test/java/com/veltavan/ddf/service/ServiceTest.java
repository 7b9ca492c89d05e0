/*
 * Robolectric tests that drive the service screens (customer and factory lists, the add and edit
 * screens, and the shipment, factory-evaluation and research order forms) against the backend used
 * in tests. Each test logs in a new user, seeds clients through the app's API client, then builds
 * screens with Robolectric and walks from one to the next. The helpers read the intent a screen
 * just started from its shadow, build the target activity from that intent, and hand results back
 * with receiveResult. Because the app answers requests asynchronously, every check on a reply goes
 * through AppHost.waitFor: waiting for the loading dialog to close, a quote text or a dialog.
 * Orders are then read from the backend and matched by the logged-in user's id.
 */
package com.veltavan.ddf.service;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.bean.Customer;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.main.view.activity.LoginActivity;
import com.veltavan.ddf.module.service.view.activity.AddCustomerActivity;
import com.veltavan.ddf.module.service.view.activity.CustomerListActivity;
import com.veltavan.ddf.module.service.view.activity.EditCustomerActivity;
import com.veltavan.ddf.module.service.view.activity.ExamineCargoActivity;
import com.veltavan.ddf.module.service.view.activity.FactoryEvaluationActivity;
import com.veltavan.ddf.module.service.view.activity.ResearchActivity;
import com.veltavan.ddf.module.service.view.activity.SelectIndustryActivity;
import com.veltavan.ddf.module.service.view.activity.ShipmentActivity;
import com.veltavan.ddf.module.service.view.fragment.ServiceFragment;
import com.veltavan.ddf.network.ServiceFactory;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.view.CommonDialog;
import com.veltavan.ddf.view.WarmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import backend.OrderApi;
import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service tab, customers and factories and the three order forms with their quotes, through the screens, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    /**
     * Starts at the current nanoTime modulo 1,000,000 and is bumped once per name, so company
     * names differ within a run and most likely across runs that share a backend; a start of
     * 123456 gives "Buyer 123457" first.
     */
    private static final AtomicInteger SERIAL = new AtomicInteger((int) (System.nanoTime() % 1000000));
    /**
     * Id of the user logged in for the current test; lastOrder uses it to pick this user's orders
     * out of everyone's.
     */
    private int userId;

    /**
     * A new user for every test means each customer and factory list starts empty, so get(0) and
     * the row count of 1 in the tests refer to the client the test itself added.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.logInNewUser();
        userId = UserStore.getUser().getId();
    }

    // ---- helpers

    /** Adds a client through the app's own API client, as the add screen would. */
    private static void addClient(String company, int type) {
        // blockingFirst waits for the reply, and the asserted data flag is its success. Tests pass
        // levelOne for a customer and levelTwo for a factory.
        assertTrue(ServiceFactory.getAppService().addCustomer(company, "1 Harbour Road", "Li Lei", "13800138000",
                "li@example.com", type, "").blockingFirst().data);
    }

    /**
     * setup() runs create, start and resume, which start the list's request; settle then waits for
     * it. The controller is returned so a test can cycle the lifecycle to make the list load
     * again.
     */
    private static ActivityController<CustomerListActivity> list(int type) {
        Intent intent = new Intent().putExtra(DdfConstants.customerTypeKey, type);
        ActivityController<CustomerListActivity> controller = Robolectric.buildActivity(CustomerListActivity.class, intent).setup();
        settle(controller.get());
        return controller;
    }

    /** Waits until the screen's request has been answered. */
    private static void settle(BaseActivity<?, ?> screen) {
        // A null loading dialog counts as settled, so a screen that never showed one does not
        // block.
        AppHost.waitFor(() -> screen.loadingDialog == null || !screen.loadingDialog.isShowing());
    }

    /** The rows a RecyclerView shows, laid out. */
    private static List<View> rows(Activity screen, int id) {
        RecyclerView view = screen.findViewById(id);
        // In Robolectric a RecyclerView has no child rows until it is measured and laid out; a
        // 4000 px tall layout lets every row that fits within that height become a child.
        view.measure(0, 0);
        view.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) rows.add(view.getChildAt(i));
        return rows;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call sees the next screen
     * started; building from that intent carries its extras into the new screen.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitForQuote(Activity form, String price) {
        // Matches the exact text, so a price must be given with two decimals, such as "800.00".
        AppHost.waitFor(() -> price.equals(text(form, R.id.tv_expenditure)));
    }

    /** Opens the list a form's customer or factory entry starts, taps its first card, and hands back the result. */
    private static void pick(Activity form, int entry) {
        form.findViewById(entry).performClick();
        // The form starts the list for a result. Building the list from that same intent passes on
        // the type extra that tells it to pick, and receiveResult uses the intent to match the
        // request the form is waiting on.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class, request.intent).setup().get();
        settle(list);
        // Tests seed one client of each type, so the first card is that client.
        rows(list, R.id.recyclerView_customerList).get(0).findViewById(R.id.cardView_item).performClick();
        // A picking list finishes as soon as a card is tapped; its result code and intent are then
        // passed back to the form.
        assertTrue(list.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private static void pickIndustry(Activity form, String name) {
        form.findViewById(R.id.rl_selectIndustry).performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        SelectIndustryActivity industries = Robolectric.buildActivity(SelectIndustryActivity.class, request.intent).setup().get();
        // Every row whose name matches is tapped; if none matches, the assertion on
        // tv_selectIndustry below fails.
        for (View row : rows(industries, R.id.recyclerIndustry)) {
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) row.performClick();
        }
        shadowOf(form).receiveResult(request.intent, shadowOf(industries).getResultCode(), shadowOf(industries).getResultIntent());
        assertEquals(name, text(form, R.id.tv_selectIndustry));
    }

    /** Taps the time entry and answers the date picker, then the time picker it opens. */
    private static void pickTime(Activity form, int year, int month0, int day, int hour, int minute) {
        form.findViewById(R.id.tv_selectTime).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month0 is zero-based as DatePicker expects, so 2 means March.
        date.updateDate(year, month0, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker opens only after the date is confirmed and may be shown later, so the
        // test waits for it before casting.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> !time.isShowing());
    }

    /** Submits through the toolbar's menu and waits for the success dialog. */
    private static Dialog submit(BaseActivity<?, ?> form) {
        // Runs the finish menu item's handler as if it were tapped.
        form.toolbar.getMenu().performIdentifierAction(R.id.action_finish, 0);
        // The latest dialog may still be an earlier one, such as a picker, so the wait checks both
        // its type and that it is showing.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppHost.screen(form).contains(form.getString(R.string.commit_success)));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Walks every order in the backend and keeps the last one carrying this user's id; returns
     * null when the user has none.
     */
    private Map<String, Object> lastOrder() throws IOException {
        Map<String, Object> last = null;
        for (Map<String, Object> order : OrderApi.orders(Backend.get())) if (order.get("userId").equals(userId)) last = order;
        return last;
    }

    // ---- tests

    @Test
    public void serviceTabOpensItsFourScreens() {
        // A bare AppCompatActivity hosts the fragment; commitNow attaches it at once so its views
        // can be found right away.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ServiceFragment(), "Make service").commitNow();
        assertTrue(AppHost.screen(host).contains("Make service"));
        int[] entries = {R.id.tv_shipment, R.id.tv_factoryEvaluation, R.id.tv_research, R.id.tv_examineCargo};
        Class<?>[] screens = {ShipmentActivity.class, FactoryEvaluationActivity.class, ResearchActivity.class, ExamineCargoActivity.class};
        // Stops one short of the last entry: examine cargo is opened separately below, so its
        // screen can also be built and its description checked.
        for (int i = 0; i < entries.length - 1; i++) {
            host.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        host.findViewById(R.id.tv_examineCargo).performClick();
        ExamineCargoActivity cargo = started(host, ExamineCargoActivity.class);
        assertTrue(AppHost.screen(cargo).contains(cargo.getString(R.string.examine_cargo_desc)));
    }

    @Test
    public void addACustomerAndAFactory() {
        // The same flow runs for customers (levelOne) and factories (levelTwo); only the title and
        // the name prefix differ.
        for (int type : new int[]{DdfConstants.levelOne, DdfConstants.levelTwo}) {
            ActivityController<CustomerListActivity> controller = list(type);
            CustomerListActivity list = controller.get();
            list.findViewById(R.id.btn_addCustomer).performClick();
            AddCustomerActivity add = started(list, AddCustomerActivity.class);
            assertEquals(add.getString(type == DdfConstants.levelOne ? R.string.add_customer : R.string.add_factory), add.titleText.getText().toString());

            // Tapping with an empty company name is refused with a toast before any request is
            // sent.
            add.findViewById(R.id.btn_add).performClick();
            assertEquals(add.getString(R.string.company_name_not_empty), ShadowToast.getTextOfLatestToast());
            String company = (type == DdfConstants.levelOne ? "Buyer " : "Maker ") + SERIAL.incrementAndGet();
            type(add, R.id.et_companyName, company);
            type(add, R.id.et_companyAddress, "8 Canal Street");
            type(add, R.id.et_linkmanName, "Han Mei");
            // A 7-digit phone is refused with phone_error; the 11-digit number typed next is
            // accepted.
            type(add, R.id.et_phoneNumber, "1380013");
            type(add, R.id.et_email, "han@example.com");
            add.findViewById(R.id.btn_add).performClick();
            assertEquals(add.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
            type(add, R.id.et_phoneNumber, "13800138001");
            add.findViewById(R.id.btn_add).performClick();
            AppHost.waitFor(() -> add.messageDialog != null && add.messageDialog.isShowing());
            assertTrue(AppHost.screen(add).contains(add.getString(R.string.add_success)));
            // Tapping the success dialog closes the add screen.
            add.messageDialog.findViewById(R.id.rl_dialog_block).performClick();
            assertTrue(add.isFinishing());

            // Pausing and resuming the list makes it load again, so the newly added company
            // appears as its only row.
            controller.pause().stop().restart().resume();
            settle(list);
            assertEquals(company, ((TextView) rows(list, R.id.recyclerView_customerList).get(0).findViewById(R.id.tv_factoryName)).getText().toString());
        }
    }

    @Test
    public void aCustomerListAfterTheLoginExpiredLeadsToLogIn() throws IOException {
        // Removing this user's token from the backend makes the next request fail as expired; the
        // list then shows the toast and starts LoginActivity.
        Backend.get().tokens.remove(UserStore.getToken());
        CustomerListActivity list = list(DdfConstants.levelOne).get();
        assertEquals(list.getString(R.string.Login_expired_please_login_again), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editACustomer() {
        addClient("Old Name Ltd", DdfConstants.levelOne);
        ActivityController<CustomerListActivity> controller = list(DdfConstants.levelOne);
        CustomerListActivity list = controller.get();
        rows(list, R.id.recyclerView_customerList).get(0).findViewById(R.id.tv_edit).performClick();
        EditCustomerActivity edit = started(list, EditCustomerActivity.class);
        assertEquals("Old Name Ltd", text(edit, R.id.et_companyName));
        type(edit, R.id.et_companyName, "New Name Ltd");
        edit.findViewById(R.id.btn_edit).performClick();
        AppHost.waitFor(() -> edit.dialog != null && edit.dialog.isShowing());
        assertTrue(AppHost.screen(edit).contains(edit.getString(R.string.edit_success2)));
        edit.dialog.findViewById(R.id.rl_dialog_block).performClick();
        assertTrue(edit.isFinishing());

        // Reloads the list; a single row shows the edit changed the client rather than adding
        // another.
        controller.pause().stop().restart().resume();
        settle(list);
        List<View> rows = rows(list, R.id.recyclerView_customerList);
        assertEquals(1, rows.size());
        assertEquals("New Name Ltd", ((TextView) rows.get(0).findViewById(R.id.tv_factoryName)).getText().toString());
    }

    @Test
    public void deleteAFactory() {
        addClient("Gone Factory", DdfConstants.levelTwo);
        CustomerListActivity list = list(DdfConstants.levelTwo).get();
        rows(list, R.id.recyclerView_customerList).get(0).findViewById(R.id.tv_delete).performClick();
        // Tapping delete only opens the WarmDialog; nothing is deleted until btn_ok is tapped.
        WarmDialog confirm = (WarmDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.screen(list).contains(list.getString(R.string.sure_delete)));
        confirm.findViewById(R.id.btn_ok).performClick();
        // The list reloads after the delete and shows its empty row.
        AppHost.waitFor(() -> AppHost.screen(list).contains(list.getString(R.string.no_data)));
        // Checks through the API as well: page 1 of up to 50 factories is empty.
        assertTrue(ServiceFactory.getAppService().getCustomerList(1, 50, DdfConstants.levelTwo).blockingFirst().data.getPageInfo().getList().isEmpty());
    }

    @Test
    public void settingsListsShowCustomersAndFactories() {
        addClient("Buyer Co", DdfConstants.levelOne);
        addClient("Maker Co", DdfConstants.levelTwo);
        // levelThree and levelFour open the lists for managing: levelThree shows only customers
        // and levelFour only factories, as the assertions check.
        CustomerListActivity customers = list(DdfConstants.levelThree).get();
        String screen = AppHost.screen(customers);
        assertTrue(screen.contains(customers.getString(R.string.customer_list)));
        assertTrue(screen.contains("Buyer Co"));
        assertFalse(screen.contains("Maker Co"));
        // Managing, not picking: a tap on the card does not close the list.
        rows(customers, R.id.recyclerView_customerList).get(0).findViewById(R.id.cardView_item).performClick();
        assertFalse(customers.isFinishing());

        CustomerListActivity factories = list(DdfConstants.levelFour).get();
        screen = AppHost.screen(factories);
        assertTrue(screen.contains(factories.getString(R.string.factory_list)));
        assertTrue(screen.contains("Maker Co"));
        assertFalse(screen.contains("Buyer Co"));
    }

    @Test
    public void makeAShipmentOrder() throws Exception {
        addClient("Buyer Co", DdfConstants.levelOne);
        addClient("Maker Co", DdfConstants.levelTwo);
        ShipmentActivity form = Robolectric.buildActivity(ShipmentActivity.class).setup().get();
        // The form asks for a quote on opening. From 800.00, three service times give 2400.00 (800
        // × 3), and English gives 2880.00 (2400 × 1.2).
        waitForQuote(form, "800.00");
        pick(form, R.id.rv_addCustomer);
        pick(form, R.id.rv_addFactory);
        assertTrue(AppHost.screen(form).contains("Buyer Co"));
        assertTrue(AppHost.screen(form).contains("Maker Co"));
        pickIndustry(form, "Electronics");
        // March 5th at 09:05; the form shows the month and day unpadded and the hour and minute
        // padded to two digits.
        pickTime(form, 2030, 2, 5, 9, 5);
        assertEquals("2030-3-5 09:05", text(form, R.id.tv_selectTime));
        type(form, R.id.et_serviceTimes, "3");
        waitForQuote(form, "2400.00");
        form.findViewById(R.id.rb_english).performClick();
        waitForQuote(form, "2880.00");
        type(form, R.id.et_product, "Phones");
        type(form, R.id.et_cargoType, "X1");
        type(form, R.id.et_quantity, "500");
        type(form, R.id.et_containerNumber, "2");
        Dialog done = submit(form);

        Map<String, Object> order = lastOrder();
        // Each form stores its own contentType: 1 here, 3 for factory evaluation and 2 for
        // research.
        assertEquals(1, order.get("contentType"));
        assertEquals("2880.00", order.get("cost"));
        assertEquals("Buyer Co", order.get("clientCompanyName"));
        assertEquals("Maker Co", order.get("monitorCompanyName"));
        assertEquals("3", order.get("serviceConsumingTime"));
        // The date is stored as epoch milliseconds in a string; parsing here uses the JVM's
        // default time zone.
        assertEquals(String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-03-05 09:05").getTime()), order.get("serviceDate"));
        assertEquals(4, order.get("tradeType"));
        assertEquals(1, order.get("payProgress"));
        assertEquals(1, order.get("orderProgress"));
        done.findViewById(R.id.rl_dialog_block).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void makeAFactoryEvaluationOrder() throws IOException {
        addClient("Buyer Co", DdfConstants.levelOne);
        addClient("Maker Co", DdfConstants.levelTwo);
        FactoryEvaluationActivity form = Robolectric.buildActivity(FactoryEvaluationActivity.class).setup().get();
        // Starts at 1000.00; two service times give 2000.00, and choosing both languages gives
        // 3000.00 (2000 × 1.5).
        waitForQuote(form, "1000.00");
        pick(form, R.id.rv_addCustomer);
        pick(form, R.id.rv_addFactory);
        pickIndustry(form, "Toys");
        pickTime(form, 2030, 11, 24, 14, 30);
        assertEquals("2030-12-24 14:30", text(form, R.id.tv_selectTime));
        type(form, R.id.et_serviceTimes, "2");
        waitForQuote(form, "2000.00");
        form.findViewById(R.id.rb_both).performClick();
        waitForQuote(form, "3000.00");
        type(form, R.id.et_product, "Dolls");
        submit(form);

        Map<String, Object> order = lastOrder();
        assertEquals(3, order.get("contentType"));
        assertEquals("3000.00", order.get("cost"));
        assertEquals("2", order.get("serviceConsumingTime"));
        assertEquals("Dolls", order.get("goodsProduct"));
        // reportLanguage 3 follows from the rb_both choice made above.
        assertEquals(3, order.get("reportLanguage"));
    }

    @Test
    public void makeAResearchOrderAtTheQuoteShown() throws IOException {
        addClient("Buyer Co", DdfConstants.levelOne);
        addClient("Maker Co", DdfConstants.levelTwo);
        ResearchActivity form = Robolectric.buildActivity(ResearchActivity.class).setup().get();
        // Starts at 3000.00; deep doubles it to 6000.00, English raises that to 7200.00 (6000 ×
        // 1.2), and industry standard gives 3600.00 (3000 × 1.2).
        waitForQuote(form, "3000.00");
        pick(form, R.id.rv_addCustomer);
        pick(form, R.id.rv_addFactory);
        form.findViewById(R.id.rb_deep).performClick();
        waitForQuote(form, "6000.00");
        // The language change quotes the chosen content, deep, again.
        form.findViewById(R.id.rb_english).performClick();
        waitForQuote(form, "7200.00");
        // Industry standard is quoted again too, so the fee shown is the one the order is stored at.
        form.findViewById(R.id.rb_industryStandard).performClick();
        waitForQuote(form, "3600.00");
        submit(form);

        Map<String, Object> order = lastOrder();
        assertEquals(2, order.get("contentType"));
        // monitorType 3 follows from the industry-standard choice.
        assertEquals(3, order.get("monitorType"));
        assertEquals("3600.00", order.get("cost"));
    }

    @Test
    public void anOrderNamingADeletedFactoryIsRefused() throws IOException {
        addClient("Buyer Co", DdfConstants.levelOne);
        addClient("Maker Co", DdfConstants.levelTwo);
        ResearchActivity form = Robolectric.buildActivity(ResearchActivity.class).setup().get();
        pick(form, R.id.rv_addCustomer);
        pick(form, R.id.rv_addFactory);
        // The factory is deleted after it was picked, so the form still holds its id when it
        // submits.
        Customer factory = ServiceFactory.getAppService().getCustomerList(1, 50, DdfConstants.levelTwo).blockingFirst().data.getPageInfo().getList().get(0);
        ServiceFactory.getAppService().deleteCustomer(factory.getId()).blockingFirst();
        // Submits through the menu directly, since submit() would wait for a success dialog that
        // never comes here.
        form.toolbar.getMenu().performIdentifierAction(R.id.action_finish, 0);
        AppHost.waitFor(() -> "No such client".equals(ShadowToast.getTextOfLatestToast()));
        // With a new user per test, no order at all means the refused request stored nothing.
        assertNull(lastOrder());
    }
}
