/*
 * Screen for filing a factory evaluation request. The user picks two customers and an industry on
 * other screens, enters product, service days, other notes and a service date-time, and chooses a
 * report language, then submits from the menu. Price estimates come from the presenter. initData
 * asks once, and each change of report type or of a positive service-day count asks again; the
 * answer arrives in showPrice, which both displays the price and keeps it in cost for the order.
 * Picker results come back through onActivityResult, keyed by request code. The finish item
 * validates the inputs in order, builds a Factory and passes it to presenter.saveFactory, and
 * showSubmitResult later confirms and closes the screen.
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
import com.veltavan.ddf.bean.Factory;
import com.veltavan.ddf.bean.Industry;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.service.contract.FactoryEvaluationContact;
import com.veltavan.ddf.module.service.model.FactoryEvaluationModel;
import com.veltavan.ddf.module.service.presenter.FactoryPresenter;
import com.veltavan.ddf.view.CommonDialog;

import java.util.Calendar;

/**
 * Description:工厂评估服务申报
 */
public class FactoryEvaluationActivity extends BaseActivity<FactoryPresenter, FactoryEvaluationModel>
        implements View.OnClickListener, FactoryEvaluationContact.View {
    /**客户1*/
    private Customer customer1;
    /**客户2*/
    private Customer customer2;
    /** 客户1选择*/
    @Bind(R.id.rv_addCustomer) RippleView mAddCustomer;
    /** 客户2选择*/
    @Bind(R.id.rv_addFactory) RippleView mAddFactory;
    /** 客户信息布局*/
    @Bind(R.id.ll_customer) LinearLayout mLayoutCustomer;
    /** 客户2信息布局*/
    @Bind(R.id.ll_factory) LinearLayout mLayoutFactory;
    /** 客户信息布局title*/
    @Bind(R.id.tv_customerTitle) TextView mTitle;
    /** 客户信息布局操作tv*/
    @Bind(R.id.tv_customerAction) TextView mAction;
    /** 客户信息布局客户名称*/
    @Bind(R.id.tv_customerName) TextView mCustomerName;
    /** 客户信息布局联系人*/
    @Bind(R.id.tv_linkman) TextView mLinkName;
    /** 客户信息布局联系电话*/
    @Bind(R.id.tv_linkPhone) TextView mLinkPhone;
    /** 客户信息布局地址*/
    @Bind(R.id.tv_address) TextView mAddress;
    /** 工厂信息布局title*/
    @Bind(R.id.tv_factoryTitle) TextView mFactoryTitle;
    /** 工厂信息布局addTv*/
    @Bind(R.id.tv_addFactory) TextView mToAddFactory;
    /** 工厂信息布局工厂名*/
    @Bind(R.id.tv_factoryName) TextView mFactoryName;
    /** 工厂信息布局联系人*/
    @Bind(R.id.tv_factoryLinkman) TextView mFactoryLinkName;
    /** 工厂信息布局联系电话*/
    @Bind(R.id.tv_factoryLinkPhone) TextView mFactoryLinkPhone;
    /** 工厂信息布局联地址*/
    @Bind(R.id.tv_factoryAddress) TextView mFactoryAddress;
    /** 行业类型*/
    @Bind(R.id.tv_selectIndustry) TextView mSelectIndustry;
    /** 征询服务时间*/
    @Bind(R.id.tv_selectTime) TextView mSelectTime;
    /** 报告类型*/
    @Bind(R.id.radioGroup) RadioGroup mRadioGroup;
    /** 产品*/
    @Bind(R.id.et_product) TextView mProduct;
    /** 服务天数*/
    @Bind(R.id.et_serviceTimes) TextView mServiceTimes;
    /** 其他*/
    @Bind(R.id.et_otherMessage) TextView mOtherMessage;
    /** 跳转到行业类型*/
    @Bind(R.id.rl_selectIndustry) RelativeLayout mToSelectIndustry;
    /** 工厂评估费用*/
    @Bind(R.id.tv_expenditure) TextView mExpenditure;
    /** 选择的行业类型*/
    private Industry selectedIndustry;

    /**
     * Both pickers are built on first use and then reused, so the current date and time are read
     * only when each dialog is created.
     */
    private TimePickerDialog timePickerDialog;
    private DatePickerDialog datePickerDialog;

    /**
     * Set by the pickers, with selectedMonth stored one-based. These values only build the text in
     * mSelectTime, and that text is what gets submitted.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;
    /** 报告类型 1：中文 2：英文 3：中文+英文*/
    private int reportType = 1;
    /**
     * Holds the last value passed to showPrice and is sent unchanged as the order cost; it stays
     * "0" until the first estimate arrives.
     */
    private String cost = "0";
    /**
     * Created lazily by showSubmitResult and dismissed in onDestroy.
     */
    public CommonDialog commitSuccessDialog;
    /**
     * Last positive service-day count typed, starting at 1. The report-type queries reuse it, so
     * changing the language keeps the current day count in the price.
     */
    private int serviceTimes = 1;

    @Override public int getLayoutId() {
        return R.layout.activity_factory_evaluation;
    }

    /**
     * Pairs the presenter with this view and the model; the presenter calls made later in this
     * class go through that pairing.
     */
    @Override public void initView() {
        presenter.attach(this, model);
    }

    @Override public void initData() {
        // Requests a first price for one service day and the default report type before any
        // listener is set. The leading 3 and the null third argument are the same in every query
        // on this screen.
        presenter.queryFactoryEvaluation(3,serviceTimes,null,reportType);
        mAddCustomer.setOnClickListener(this);
        mAddFactory.setOnClickListener(this);
        mToSelectIndustry.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The checked button is found by id and identified by comparing its label with
                // string resources. The layout labels must therefore match R.string.chinese,
                // english and both exactly; a label matching none leaves reportType and the price
                // unchanged.
                RadioButton radioChecked = (RadioButton) radioGroup.findViewById(checkedId);
                if (radioChecked.getText().equals(getResources().getString(R.string.chinese))) {
                    reportType = 1;
                    presenter.queryFactoryEvaluation(3,serviceTimes,null,reportType);
                }
                if (radioChecked.getText().equals(getResources().getString(R.string.english))){
                    reportType = 2;
                    presenter.queryFactoryEvaluation(3,serviceTimes,null,reportType);
                }
                if (radioChecked.getText().equals(getResources().getString(R.string.both))){
                    reportType = 3;
                    presenter.queryFactoryEvaluation(3,serviceTimes,null,reportType);
                }
            }
        });
        // Re-prices on every edit of the service-day field.
        mServiceTimes.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, or a value of zero or less, sends no query and keeps the previous
                // serviceTimes. For example, typing "12" queries for 1 and then for 12, and
                // clearing the field afterwards keeps 12.
                if (!s.toString().equals("") && Integer.parseInt(s.toString())>0) {
                    serviceTimes = Integer.parseInt(s.toString());
                    presenter.queryFactoryEvaluation(3,Integer.parseInt(s.toString()),null,reportType);
                }
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override public void onClick(View v) {
        // One customer-list intent serves both customer buttons; only the type extra and the
        // request code differ. onActivityResult uses that request code to decide which slot to
        // fill.
        Intent intent = new Intent(this, CustomerListActivity.class);
        switch (v.getId()) {
            // 添加选择客户1
            case R.id.rv_addCustomer:
                intent.putExtra(DdfConstants.customerTypeKey, DdfConstants.levelOne);
                startActivityForResult(intent, DdfConstants.levelOne);
                break;
            // 执行选择客户2
            case R.id.rv_addFactory:
                intent.putExtra(DdfConstants.customerTypeKey, DdfConstants.levelTwo);
                startActivityForResult(intent, DdfConstants.levelTwo);
                break;
            // 选择产业类型
            case R.id.rl_selectIndustry:
                Intent intentSelectIndustry = new Intent(this, SelectIndustryActivity.class);
                // Request code 0 marks an industry pick in onActivityResult.
                startActivityForResult(intentSelectIndustry, 0);
                break;
            // 服务时间选择
            case R.id.tv_selectTime:
                // The calendar matters only when the dialogs are first created, where it supplies
                // their starting date and time.
                final Calendar calendar = Calendar.getInstance();

                if (datePickerDialog == null) {
                    datePickerDialog =
                            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                                @Override public void onDateSet(DatePicker view, int year, int month,
                                        int dayOfMonth) {
                                    selectedYear = year;
                                    // the picker's month is zero-based
                                    selectedMonth = month + 1;
                                    selectedDay = dayOfMonth;
                                    // The date is shown at once as year-month-day with no zero
                                    // padding. If the time picker is then dismissed, the field
                                    // keeps only the date, which still passes the submit check.
                                    mSelectTime.setText(
                                            selectedYear + "-" + selectedMonth + "-" + selectedDay);

                                    if (timePickerDialog == null) {
                                        // Built inside the date callback so the time step always
                                        // follows a chosen date. It runs in 24-hour mode.
                                        timePickerDialog =
                                                new TimePickerDialog(FactoryEvaluationActivity.this,
                                                        new TimePickerDialog.OnTimeSetListener() {
                                                            @Override
                                                            public void onTimeSet(TimePicker view,
                                                                    int hourOfDay, int minute) {
                                                                selectedHour = hourOfDay;
                                                                selectedMinute = minute;
                                                                // Hour and minute are padded: 9:05 shows as "09:05".
                                                                if (selectedHour < 10) {
                                                                    mSelectTime.setText(
                                                                            selectedYear + "-"
                                                                                    + selectedMonth
                                                                                    + "-"
                                                                                    + selectedDay
                                                                                    + " "
                                                                                    + "0"
                                                                                    + selectedHour
                                                                                    + ":"
                                                                                    + (selectedMinute < 10 ? "0" : "")
                                                                                    + selectedMinute);
                                                                } else {
                                                                    mSelectTime.setText(
                                                                            selectedYear + "-"
                                                                                    + selectedMonth
                                                                                    + "-"
                                                                                    + selectedDay
                                                                                    + " "
                                                                                    + selectedHour
                                                                                    + ":"
                                                                                    + (selectedMinute < 10 ? "0" : "")
                                                                                    + selectedMinute);
                                                                }
                                                            }
                                                        }, calendar.get(Calendar.HOUR_OF_DAY),
                                                        calendar.get(Calendar.MINUTE), true);
                                    }
                                    // Shown after every date choice, so each date selection is
                                    // followed by a time selection that rewrites the whole text.
                                    timePickerDialog.show();
                                }
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                    calendar.get(Calendar.DAY_OF_MONTH));
                }
                datePickerDialog.show();
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves the earlier selection and the
        // visible fields as they were.
        switch (resultCode) {
            case RESULT_OK:
                // 执行客户选择
                if (requestCode == DdfConstants.levelOne) {
                    customer1 =
                            (Customer) data.getSerializableExtra(DdfConstants.customerKey);
                    if (customer1 != null) {
                        // Showing the filled layout and hiding the placeholder title and action
                        // switches the card from its empty state to the chosen customer's details.
                        mLayoutCustomer.setVisibility(View.VISIBLE);
                        mTitle.setVisibility(View.GONE);
                        mAction.setVisibility(View.GONE);
                        mCustomerName.setText(customer1.getCompanyName());
                        mLinkName.setText(customer1.getContactName());
                        mLinkPhone.setText(customer1.getContactPhone());
                        mAddress.setText(customer1.getCompanyAddress());
                    }
                }

                // 执行工厂选择
                if (requestCode == DdfConstants.levelTwo) {
                    // Same flow as above for the second customer, which fills the factory card.
                    customer2 = (Customer) data.getSerializableExtra(DdfConstants.customerKey);
                    if (customer2 != null) {
                        mLayoutFactory.setVisibility(View.VISIBLE);
                        mFactoryTitle.setVisibility(View.GONE);
                        mToAddFactory.setVisibility(View.GONE);
                        mFactoryName.setText(customer2.getCompanyName());
                        mFactoryLinkName.setText(customer2.getContactName());
                        mFactoryLinkPhone.setText(customer2.getContactPhone());
                        mFactoryAddress.setText(customer2.getCompanyAddress());
                    }
                }

                // 执行产业类型选择
                if (requestCode == 0) {
                    // Only the industry's name is shown here. Its id stays on the object and is
                    // converted at submit.
                    selectedIndustry =
                            (Industry) data.getSerializableExtra(DdfConstants.industryKey);
                    if (selectedIndustry != null) {
                        mSelectIndustry.setText(selectedIndustry.getName());
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Adds the finish item whose selection runs the submit checks in onOptionsItemSelected.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    /**
     * The checks run in a fixed order and stop at the first failure with one toast, so the user
     * sees one message at a time. The menu event is reported as handled in every case.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_finish:
                String product = mProduct.getText().toString().trim();
                String times = mServiceTimes.getText().toString().trim();
                String otherMessage = mOtherMessage.getText().toString().trim();
                String selectedTime = mSelectTime.getText().toString().trim();
                if (customer1 == null) {
                    showToast(getResources().getString(R.string.please_select_customer1));
                    break;
                }
                if (customer2 == null) {
                    showToast(getResources().getString(R.string.please_select_customer2));
                    break;
                }
                if (selectedIndustry == null) {
                    showToast(getResources().getString(R.string.please_select_industry));
                    break;
                }

                if (TextUtils.isEmpty(product)) {
                    showToast(getResources().getString(R.string.please_enter_product));
                    break;
                }
                // The day count is checked again here because the text watcher skips values below
                // 1 without any message. The entered text, not serviceTimes, is what gets
                // submitted.
                if (TextUtils.isEmpty(times) || Integer.parseInt(times) < 1) {
                    showToast(getResources().getString(R.string.please_enter_service_day));
                    break;
                }
                // The placeholder text R.string.please_select counts as no time chosen. Any picker
                // output, date only or date and time, passes.
                if (TextUtils.isEmpty(selectedTime) || getResources().getString(R.string.please_select).equals(selectedTime)) {
                    showToast(getResources().getString(R.string.please_enter_service_time2));
                    break;
                }
                Factory factory = new Factory();
                factory.setClient1_id(customer1.getId());
                factory.setClient2_id(customer2.getId());
                // The industry id is held as a string and converted here to the integer trade
                // type.
                factory.setTradeType(Integer.parseInt(selectedIndustry.getId()));
                factory.setProduct(product);
                factory.setServiceTime(selectedTime);
                factory.setConsuming(Integer.parseInt(times));
                factory.setOther(otherMessage);
                factory.setReportType(reportType);
                // Sending the value from the last showPrice call keeps the submitted cost equal to
                // the figure shown in mExpenditure.
                factory.setCost(cost);
                // Nothing here clears the form; the screen closes only through the dialog in
                // showSubmitResult.
                presenter.saveFactory(factory);
                break;
        }
        return true;
    }

    @Override
    public void showSubmitResult() {
        // The dialog is built once and reused, so a repeated call shows the same instance.
        if (commitSuccessDialog == null) {
            commitSuccessDialog = new CommonDialog(this);
            commitSuccessDialog.setTitleText(getResources().getString(R.string.commit_success));
            commitSuccessDialog.setActionText(getResources().getString(R.string.ok));
            commitSuccessDialog.setYesOnclickListener(new CommonDialog.OnYesClickListener() {
                // Confirming closes the dialog and then the activity, ending the request flow.
                @Override public void onYesClick() {
                    commitSuccessDialog.dismiss();
                    finish();
                }
            });
        }
        commitSuccessDialog.show();
    }

    @Override
    public void showPrice(String price) {
        // The price string is shown and stored as given, with no parsing or formatting.
        mExpenditure.setText(price);
        this.cost = price;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still open from outliving the activity's window.
        if (commitSuccessDialog != null) {
            commitSuccessDialog.dismiss();
        }
    }
}
