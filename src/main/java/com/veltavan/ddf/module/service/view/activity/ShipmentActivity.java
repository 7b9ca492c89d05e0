/*
 * Collects a shipment service order. The user picks a first-level and a second-level customer from
 * CustomerListActivity, an industry from SelectIndustryActivity, and a shipping date and time from
 * two chained pickers, then types product details. Changing the report-type radio button or the
 * service-day count asks the presenter for a fresh quote through queryShipment. The quote comes
 * back through showPrice, which both displays it and keeps it as the order's cost. The finish menu
 * item checks the inputs in a fixed order, builds a Shipment and passes it to saveShipment.
 * showSubmitResult shows a dialog whose button closes the screen.
 */
package com.veltavan.ddf.module.service.view.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;

import com.andexert.library.RippleView;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.bean.Customer;
import com.veltavan.ddf.bean.Industry;
import com.veltavan.ddf.bean.Shipment;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.service.contract.ShipmentContact;
import com.veltavan.ddf.module.service.model.ShipmentModel;
import com.veltavan.ddf.module.service.presenter.ShipmentPresenter;
import com.veltavan.ddf.view.CommonDialog;

import java.util.Calendar;

/**
 * 船运界面
 */
public class ShipmentActivity extends BaseActivity<ShipmentPresenter, ShipmentModel> 
                                                                   implements View.OnClickListener, ShipmentContact.View{

    /** 添加一级客户 */
    @Bind(R.id.rv_addCustomer) RippleView mAddCustomer;
    /** 添加二级客户 */
    @Bind(R.id.rv_addFactory) RippleView mAddFactory;
    /** 一级客户信息显示 */
    @Bind(R.id.ll_customer) LinearLayout mLayoutCustomer;
    /** 二级客户信息显示 */
    @Bind(R.id.ll_factory) LinearLayout mLayoutFactory;
    /** 一级客户标题 */
    @Bind(R.id.tv_customerTitle) TextView mTitle;
    /** 一级客户操作提示 */
    @Bind(R.id.tv_customerAction) TextView mAction;
    /** 客户名称 */
    @Bind(R.id.tv_customerName) TextView mCustomerName;
    /** 联系人 */
    @Bind(R.id.tv_linkman) TextView mLinkName;
    /** 联系电话 */
    @Bind(R.id.tv_linkPhone) TextView mLinkPhone;
    /** 联系地址 */
    @Bind(R.id.tv_address) TextView mAddress;
    /** 二级客户标题 */
    @Bind(R.id.tv_factoryTitle) TextView mFactoryTitle;
    /** 编辑标记 */
    @Bind(R.id.tv_addFactory) TextView mToAddFactory;
    /** 工厂名称 */
    @Bind(R.id.tv_factoryName) TextView mFactoryName;
    /** 工厂联系人 */
    @Bind(R.id.tv_factoryLinkman) TextView mFactoryLinkName;
    /** 工厂联系人电话 */
    @Bind(R.id.tv_factoryLinkPhone) TextView mFactoryLinkPhone;
    /** 工厂地址 */
    @Bind(R.id.tv_factoryAddress) TextView mFactoryAddress;
    /** 选择行业 */
    @Bind(R.id.rl_selectIndustry) RelativeLayout mToSelectIndustry;
    /** 行业名称 */
    @Bind(R.id.tv_selectIndustry) TextView mSelectIndustry;
    /** 选择出运时间 */
    @Bind(R.id.tv_selectTime) TextView mSelectTime;
    /** 报关类型 */
    @Bind(R.id.radioGroup) RadioGroup mRadioGroup;
    /** 产品名称 */
    @Bind(R.id.et_product) TextView mProduct;
    /** 货物型号 */
    @Bind(R.id.et_cargoType) TextView mCargoType;
    /** 数量及单位 */
    @Bind(R.id.et_quantity) TextView mQuantity;
    /** 柜型和柜量 */
    @Bind(R.id.et_containerNumber) TextView mContainerNumber;
    /** 服务天数 */
    @Bind(R.id.et_serviceTimes) EditText mServiceTimes;
    /** 其他说明 */
    @Bind(R.id.et_otherMessage) TextView mOtherMessage;
    /** 客户费用 */
    @Bind(R.id.tv_expenditure) TextView mExpenditure;

    /**
     * The chosen industry. It stays null until SelectIndustryActivity returns one, and submitting
     * is refused while it is null.
     */
    private Industry industry;
    /** 选择客户信息 */
    private Customer clientCustomer;
    /** 选择工厂信息 */
    private Customer factoryCustomer;
    /** 出运时间选择器 */
    private DatePickerDialog datePickerDialog;
    /**
     * Built once, the first time a date is set, and reused after that. Its starting hour and
     * minute come from the calendar captured when the date dialog was built.
     */
    private TimePickerDialog timePickerDialog;
    /**
     * selectedYear, selectedMonth and selectedDay are filled by the date callback, with the month
     * stored 1-based. selectedHour and selectedMinute are filled by the time callback. Together
     * they build the text of mSelectTime.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;
    /** 报关类型 */
    private int reportType = 1;
    /** 费用支出 */
    private String cost = "0";
    /** 服务天数 */
    private int serviceTimes = 1;
    /** 完成对话框 */
    public CommonDialog successDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shipment;
    }

    @Override
    public void initView() {
        // Gives the presenter this view and the model. The presenter is used for queries from
        // initData onward.
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        // Asks for the first quote using the default values: 1 service day and report type 1. In
        // every call in this class the first argument is 1 and the third is null; only the service
        // days and the report type change.
        presenter.queryShipment(1, serviceTimes, null, reportType);
        mAddCustomer.setOnClickListener(this);
        mAddFactory.setOnClickListener(this);
        mToSelectIndustry.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);

        // Maps the checked button to a report type by comparing its label text. Chinese gives 1,
        // English gives 2 and both gives 3, and each change immediately requests a new quote.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                // The comparison uses the label against string resources rather than the button
                // id. A button whose text matches none of the three labels leaves reportType
                // unchanged and sends no query.
                if (radioButton.getText().equals(getResources().getString(R.string.chinese))) {
                    reportType = 1;
                    presenter.queryShipment(1, serviceTimes, null, reportType);
                }
                if (radioButton.getText().equals(getResources().getString(R.string.english))) {
                    reportType = 2;
                    presenter.queryShipment(1, serviceTimes, null, reportType);
                }
                if (radioButton.getText().equals(getResources().getString(R.string.both))) {
                    reportType = 3;
                    presenter.queryShipment(1, serviceTimes, null, reportType);
                }
            }
        });

        // Requests a new quote each time the service-day text changes to a positive number.
        mServiceTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text and values of 0 or less are skipped. In those cases serviceTimes
                // keeps its last positive value and the displayed price is not refreshed. Typing
                // "12" fires twice: once for "1" and once for "12", sending two queries.
                if (!s.toString().equals("") && Integer.parseInt(s.toString()) > 0) {
                    serviceTimes = Integer.parseInt(s.toString());
                    // The text is parsed again here instead of reusing serviceTimes, but the
                    // number is the same as the one just stored.
                    presenter.queryShipment(1, Integer.parseInt(s.toString()), null, reportType);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both customer branches share this intent to CustomerListActivity. Only the extra value
        // and the request code differ between them.
        final Intent intent = new Intent(this, CustomerListActivity.class);
        switch (v.getId()) {
            case R.id.rv_addCustomer:
                intent.putExtra(DdfConstants.customerTypeKey, DdfConstants.levelOne);
                // The request code equals the customer level, which is how onActivityResult tells
                // the first-level pick from the second-level one.
                startActivityForResult(intent, DdfConstants.levelOne);
                break;
            case R.id.rv_addFactory:
                intent.putExtra(DdfConstants.customerTypeKey, DdfConstants.levelTwo);
                startActivityForResult(intent, DdfConstants.levelTwo);
                break;
            case R.id.rl_selectIndustry:
                Intent industryIntent = new Intent(this, SelectIndustryActivity.class);
                // Request code 0 marks the industry pick in onActivityResult.
                startActivityForResult(industryIntent, 0);
                break;
            case R.id.tv_selectTime:
                // The current date and time become the pickers' starting values. Because each
                // dialog is created only once, these values only apply the first time the dialog
                // opens.
                final Calendar calendar = Calendar.getInstance();
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            selectedYear = year;
                            // DatePicker months run from 0, so 1 is added. For example, picker
                            // month 2 and day 7 give "-3-7" in the text, with no zero padding on
                            // month or day.
                            selectedMonth = monthOfYear + 1;
                            selectedDay = dayOfMonth;
                            // The date alone is shown first. If the time picker is then cancelled,
                            // the text holds only the date, which still passes the time check when
                            // the order is submitted.
                            mSelectTime.setText(selectedYear + "-" + selectedMonth + "-" + selectedDay);
                            if (timePickerDialog == null) {
                                timePickerDialog = new TimePickerDialog(ShipmentActivity.this, new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        selectedHour = hourOfDay;
                                        selectedMinute = minute;
                                        // Hour and minute get a leading zero: hour 9 with minute 5
                                        // gives "09:05", and hour 14 with minute 30 gives "14:30".
                                        if (selectedHour < 10) {
                                            mSelectTime.setText(selectedYear + "-" + selectedMonth + "-" + selectedDay + " " + "0" + selectedHour + ":" + (selectedMinute < 10 ? "0" : "") + selectedMinute);
                                        } else {
                                            mSelectTime.setText(selectedYear + "-" + selectedMonth + "-" + selectedDay + " " + selectedHour + ":" + (selectedMinute < 10 ? "0" : "") + selectedMinute);
                                        }
                                    }
                                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                            }
                            // The time picker opens right after every date selection, so one tap
                            // on the field walks through date and then time.
                            timePickerDialog.show();
                        }
                    },calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                datePickerDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled pick leaves the earlier selection and its views
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == DdfConstants.levelOne) {//一级客户
                    // Both customer levels read the chosen Customer from the same customerKey
                    // extra.
                    clientCustomer = (Customer) data.getSerializableExtra(DdfConstants.customerKey);
                    if (clientCustomer != null) {
                        // Swaps the empty prompt for the customer details. No code here shows the
                        // prompt again once details are displayed.
                        mLayoutCustomer.setVisibility(View.VISIBLE);
                        mTitle.setVisibility(View.GONE);
                        mAction.setVisibility(View.GONE);
                        mCustomerName.setText(clientCustomer.getCompanyName());
                        mLinkName.setText(clientCustomer.getContactName());
                        mLinkPhone.setText(clientCustomer.getContactPhone());
                        mAddress.setText(clientCustomer.getCompanyAddress());
                    }
                }
                if (requestCode == DdfConstants.levelTwo) {//二级客户
                    // Stored as the second-level (factory) customer, whose id later becomes
                    // client2_id.
                    factoryCustomer = (Customer) data.getSerializableExtra(DdfConstants.customerKey);
                    if (factoryCustomer != null) {
                        mLayoutFactory.setVisibility(View.VISIBLE);
                        mFactoryTitle.setVisibility(View.GONE);
                        mToAddFactory.setVisibility(View.GONE);
                        mFactoryName.setText(factoryCustomer.getCompanyName());
                        mFactoryLinkName.setText(factoryCustomer.getContactName());
                        mFactoryLinkPhone.setText(factoryCustomer.getContactPhone());
                        mFactoryAddress.setText(factoryCustomer.getCompanyAddress());
                    }
                }
                if (requestCode == 0) {//选择行业
                    // Only a non-null industry updates the label. Its id is used later as the
                    // order's trade type.
                    industry = (Industry) data.getSerializableExtra(DdfConstants.industryKey);
                    if (industry != null) {
                        mSelectIndustry.setText(industry.getName());
                    }
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the finish action, which submits the order through onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_finish:
                // Every input is trimmed, so a field containing only spaces counts as empty.
                String product = mProduct.getText().toString().trim();
                String cargoType = mCargoType.getText().toString().trim();
                String quantity = mQuantity.getText().toString().trim();
                String containerNumber = mContainerNumber.getText().toString().trim();
                String serviceTimes = mServiceTimes.getText().toString().trim();
                String otherMessage = mOtherMessage.getText().toString().trim();
                String selectTime = mSelectTime.getText().toString().trim();
                // The checks run in a fixed order: customers, industry, then each field, then the
                // time. The first one that fails shows its toast and returns, so only one message
                // appears per tap.
                if (clientCustomer == null) {
                    showToast(getResources().getString(R.string.please_select_customer1));
                    return true;
                }
                if (factoryCustomer == null) {
                    showToast(getResources().getString(R.string.please_select_customer2));
                    return true;
                }
                if (industry == null) {
                    showToast(getResources().getString(R.string.please_select_industry));
                    return true;
                }
                if (TextUtils.isEmpty(product)) {
                    showToast(getResources().getString(R.string.please_enter_product));
                    return true;
                }
                if (TextUtils.isEmpty(cargoType)) {
                    showToast(getResources().getString(R.string.please_enter_cargo_type));
                    return true;
                }
                if (TextUtils.isEmpty(quantity)) {
                    showToast(getResources().getString(R.string.please_enter_quantit));
                    return true;
                }
                if (TextUtils.isEmpty(containerNumber)) {
                    showToast(getResources().getString(R.string.please_enter_container_number));
                    return true;
                }
                // This local serviceTimes hides the field of the same name. A value of "0" is
                // rejected here, matching the watcher, which also ignores non-positive values.
                if (TextUtils.isEmpty(serviceTimes) || Integer.parseInt(serviceTimes) < 1) {
                    showToast(getResources().getString(R.string.please_enter_service_day));
                    return true;
                }
                // An unset time is recognised by the text still equalling the please_select
                // placeholder.
                if (TextUtils.isEmpty(selectTime) || getResources().getString(R.string.please_select).equals(selectTime)) {
                    showToast(getResources().getString(R.string.please_enter_service_time2));
                    return true;
                }
                // Copies the validated selections and inputs into a new Shipment.
                Shipment shipment = new Shipment();
                shipment.setClient1_id(clientCustomer.getId());
                shipment.setClient2_id(factoryCustomer.getId());
                // The industry id is a string and must hold a plain integer to become the trade
                // type.
                shipment.setTradeType(Integer.parseInt(industry.getId()));
                shipment.setProduct(product);
                shipment.setModel(cargoType);
                // Quantity and container count are converted with Integer.parseInt, so those
                // fields must contain plain integers.
                shipment.setNumber(Integer.parseInt(quantity));
                shipment.setContainer(Integer.parseInt(containerNumber));
                // The service time is sent as the displayed text, for example "...-3-7 09:05".
                shipment.setServiceTime(selectTime);
                shipment.setConsuming(Integer.parseInt(serviceTimes));
                shipment.setOther(otherMessage);
                shipment.setReportType(reportType);
                // Cost is the last quote string received in showPrice, not a value computed here.
                shipment.setCost(cost);
                // Sends the order. The screen stays open until showSubmitResult's dialog is
                // confirmed.
                presenter.saveShipment(shipment);
                break;
        }
        // Returns true for every item, including items other than finish, so the event is treated
        // as handled here.
        return true;
    }

    @Override
    public void showSubmitResult() {
        // The dialog is created on the first call and reused afterwards. Confirming it dismisses
        // it and then finishes the activity.
        if (successDialog == null) {
            successDialog = new CommonDialog(this);
            successDialog.setTitleText(getResources().getString(R.string.commit_success));
            successDialog.setActionText(getResources().getString(R.string.ok));
            successDialog.setYesOnclickListener(new CommonDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    successDialog.dismiss();
                    finish();
                }
            });
        }
        successDialog.show();
    }

    @Override
    public void showPrice(String price) {
        // The price text is shown as it is and stored unchanged as cost, so the order sends the
        // last quote received.
        mExpenditure.setText(price);
        cost = price;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the destroyed activity. It is
        // skipped when the dialog was never created.
        if (successDialog != null) {
            successDialog.dismiss();
        }
    }
}
