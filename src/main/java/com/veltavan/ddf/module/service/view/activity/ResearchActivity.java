/*
 * A screen that builds a research order from two picked companies, a report language and a
 * competition type, and shows a price quote for it. Each change to a radio group stores the new
 * choice and asks the presenter for a new quote. The presenter answers through showPrice, which
 * fills cost. The two RippleView rows open CustomerListActivity for a result, and onActivityResult
 * fills the customer or the factory panel. The finish menu item checks that both are chosen and
 * hands a Research to the presenter. showSubmitResult then shows a dialog that closes the screen.
 */
package com.veltavan.ddf.module.service.view.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.andexert.library.RippleView;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.bean.Customer;
import com.veltavan.ddf.bean.Research;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.service.contract.ResearchContract;
import com.veltavan.ddf.module.service.model.ResearchModel;
import com.veltavan.ddf.module.service.presenter.ResearchPresenter;
import com.veltavan.ddf.view.CommonDialog;

/**
 * The type arguments choose the presenter and model that BaseActivity supplies as presenter and
 * model. The two interfaces let this class handle row clicks and take callbacks from the
 * presenter.
 */
public class ResearchActivity extends BaseActivity<ResearchPresenter, ResearchModel> implements View.OnClickListener,ResearchContract.View {

    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.radioGroupContent)
    RadioGroup mRadioGroupContent;
    @Bind(R.id.rv_addCustomer)
    RippleView mAddCustomer;
    @Bind(R.id.rv_addFactory)
    RippleView mAddFactory;
    @Bind(R.id.ll_customer)
    LinearLayout mLayoutCustomer;
    @Bind(R.id.ll_factory)
    LinearLayout mLayoutFactory;
    @Bind(R.id.tv_customerTitle)
    TextView mTitle;
    @Bind(R.id.tv_customerAction)
    TextView mAction;
    @Bind(R.id.tv_customerName)
    TextView mCustomerName;
    @Bind(R.id.tv_linkman)
    TextView mLinkName;
    @Bind(R.id.tv_linkPhone)
    TextView mLinkPhone;
    @Bind(R.id.tv_address)
    TextView mAddress;
    @Bind(R.id.tv_factoryTitle)
    TextView mFactoryTitle;
    @Bind(R.id.tv_factoryName)
    TextView mFactoryName;
    @Bind(R.id.tv_factoryLinkman)
    TextView mFactoryLinkName;
    @Bind(R.id.tv_factoryLinkPhone)
    TextView mFactoryLinkPhone;
    @Bind(R.id.tv_factoryAddress)
    TextView mFactoryAddress;
    @Bind(R.id.et_otherMessage)
    TextView mOtherMessage;
    @Bind(R.id.tv_expenditure)
    TextView mExpenditure;
    @Bind(R.id.tv_addFactory)
    TextView mToAddFactory;

    /**
     * Stays null until CustomerListActivity returns a level-one pick. While it is null, submit
     * stops with a toast.
     */
    private Customer customer;//客户对象
    /**
     * Filled from a level-two pick. Submit needs it as well as customer.
     */
    private Customer factoryCustomer;//客户工厂对象

    /**
     * Holds 1 for Chinese, 2 for English and 3 for both. It is sent with every price query and
     * with the saved Research.
     */
    private int reportType = 1;//报告类型
    /**
     * Holds 1 to 4, set from the content radio group. Each value triggers a new price query, and
     * a language change quotes it again.
     */
    private int competitionType = 1;//竞争类型
    /**
     * Holds the last price from showPrice and is sent as the cost on submit. It stays "0" until a
     * quote arrives.
     */
    private String cost = "0";//花费

    /**
     * Made on the first successful submit and reused after that. onDestroy dismisses it.
     */
    public CommonDialog dialog;// 提交成功弹框

    @Override
    public int getLayoutId() {
        return R.layout.activity_research;
    }

    @Override
    public void initView() {
        // Links this view and the model to the presenter. The queries in initData and the save on
        // submit go through the presenter afterwards.
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        // Both rows share one listener, and onClick tells them apart by view id.
        mAddCustomer.setOnClickListener(this);
        mAddFactory.setOnClickListener(this);

        //中文，英文，都选
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取用户选择RadioButton对象
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                // The checked button is matched by its label against the localized strings, not by
                // its id. A label that matches none of the three leaves reportType as it was and
                // sends no query. For example, choosing the "both" button sets reportType to 3 and
                // queries with the current competitionType.
                if (radioButton.getText().equals(getResources().getString(R.string.chinese))) {
                    reportType = 1;
                    presenter.queryResearch(2, 0, competitionType,reportType);
                }
                if (radioButton.getText().equals(getResources().getString(R.string.english))) {
                    reportType = 2;
                    presenter.queryResearch(2, 0, competitionType,reportType);
                }
                if (radioButton.getText().equals(getResources().getString(R.string.both))) {
                    reportType = 3;
                    presenter.queryResearch(2, 0, competitionType,reportType);
                }


            }
        });
        //默认先请求
        presenter.queryResearch(2, 0, 1,reportType);
        //标准，深入，国家，行业
        mRadioGroupContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // This listener is set after the first query with competition type 1 is sent, so the
            // screen shows a price before the user picks anything.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取用户选择RadioButton对象
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                // Matched by label, like the language group. Each choice asks for a new quote.
                if (radioButton.getText().equals(getResources().getString(R.string.standard))) {
                    competitionType = 1;
                    // The literal 1 is equal to the competitionType just set, so this sends the
                    // same request as the forms using the field below. The same holds for the
                    // literal 2 in the next case.
                    presenter.queryResearch(2, 0, 1,reportType);
                }
                if (radioButton.getText().equals(getResources().getString(R.string.deep))) {
                    competitionType = 2;
                    presenter.queryResearch(2, 0, 2,reportType);
                }
                if (radioButton.getText().equals(getResources().getString(R.string.industry_standard))) {
                    competitionType = 3;
                    presenter.queryResearch(2, 0, competitionType, reportType);
                }
                if (radioButton.getText().equals(getResources().getString(R.string.country_standard))) {
                    competitionType = 4;
                    presenter.queryResearch(2, 0, competitionType, reportType);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch. Only the two row ids start it, and each uses its
        // customer level as both the extra and the request code, so onActivityResult can tell the
        // replies apart.
        Intent intent = new Intent(ResearchActivity.this, CustomerListActivity.class);
        switch (v.getId()) {
            case R.id.rv_addCustomer:
                intent.putExtra(DdfConstants.customerTypeKey, DdfConstants.levelOne);
                startActivityForResult(intent, DdfConstants.levelOne);
                break;
            case R.id.rv_addFactory:
                intent.putExtra(DdfConstants.customerTypeKey, DdfConstants.levelTwo);
                startActivityForResult(intent, DdfConstants.levelTwo);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are read. A cancelled pick leaves any earlier customer and panel
        // as they were. The request code chooses which of the two panels the returned Customer
        // fills.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == DdfConstants.levelOne) {
                    customer = (Customer) data.getSerializableExtra(DdfConstants.customerKey);
                    if (customer != null) {
                        // Shows the detail panel and hides the placeholder title and action text.
                        // Once a pick is shown, the placeholder stays hidden.
                        mLayoutCustomer.setVisibility(View.VISIBLE);
                        mTitle.setVisibility(View.GONE);
                        mAction.setVisibility(View.GONE);
                        mCustomerName.setText(customer.getCompanyName());
                        mLinkName.setText(customer.getContactName());
                        mLinkPhone.setText(customer.getContactPhone());
                        mAddress.setText(customer.getCompanyAddress());
                    }

                }
                if (requestCode == DdfConstants.levelTwo) {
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
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单布局文件
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_finish:
                String otherMessage = mOtherMessage.getText().toString().trim();
                // The customer is checked before the factory, so with neither chosen only the
                // first toast appears. Returning true consumes the menu event without saving.
                if (customer == null) {
                    showToast(getResources().getString(R.string.please_select_customer1));
                    return true;
                }
                if (factoryCustomer == null) {
                    showToast(getResources().getString(R.string.please_select_customer2));
                    return true;
                }
                // The Research is built from the two ids and the current field values at the
                // moment of tapping. If no quote has arrived yet, the cost sent is "0".
                Research research = new Research();
                research.setClient1_id(customer.getId());
                research.setClient2_id(factoryCustomer.getId());
                research.setOther(otherMessage);
                research.setCompetitionType(competitionType);
                research.setReportType(reportType);
                research.setCost(cost);
                // There is no break, so control runs into default and then returns true. The menu
                // event is consumed in every case.
                presenter.saveResearch(research);
            default:
                break;
        }
        return true;
    }

    //显示价格
    @Override
    public void showPrice(String price) {
        // The price string is shown and stored as it arrives, with no parsing or formatting.
        mExpenditure.setText(price);
        cost = price;
    }
    //提交结果
    @Override
    public void showSubmitResult() {
        // The dialog and its listener are built only once. Tapping the action button closes the
        // dialog and then finishes the activity.
        if (dialog == null) {
            dialog = new CommonDialog(this);
            dialog.setTitleText(getResources().getString(R.string.commit_success));
            dialog.setActionText(getResources().getString(R.string.ok));
            dialog.setYesOnclickListener(new CommonDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    dialog.dismiss();
                    finish();

                }
            });
        }
        dialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is closed together with the activity.
        if (dialog != null)
            dialog.dismiss();
    }
}
