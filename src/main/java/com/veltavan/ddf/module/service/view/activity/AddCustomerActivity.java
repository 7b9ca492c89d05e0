/*
 * Collects a new customer's details in a form, checks them and hands them to AddCustomerPresenter.
 * The customer type arrives as an intent extra, picks the screen title and is sent with the
 * request. Each click on the add button reads and trims all five fields, runs the checks in a
 * fixed order and stops at the first failure with a toast. A successful reply opens a dialog whose
 * confirm button closes the screen.
 */
package com.veltavan.ddf.module.service.view.activity;

import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.veltavan.common.utils.RegexUtil;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.service.contract.AddCustomerContract;
import com.veltavan.ddf.module.service.model.AddCustomerModel;
import com.veltavan.ddf.module.service.presenter.AddCustomerPresenter;
import com.veltavan.ddf.view.CommonDialog;

public class AddCustomerActivity extends BaseActivity<AddCustomerPresenter, AddCustomerModel> implements View.OnClickListener, AddCustomerContract.View {
    /**
     * Customer type from the launching intent; levelOne when the extra is absent.
     */
    public int type;
    @Bind(R.id.et_companyName)
    EditText mCompanyName;
    @Bind(R.id.et_companyAddress)
    EditText mCompanyAddress;
    @Bind(R.id.et_linkmanName)
    EditText mLinkmanName;
    @Bind(R.id.et_phoneNumber)
    EditText mPhoneNumber;
    @Bind(R.id.et_email)
    EditText mEmail;
    @Bind(R.id.btn_add)
    AppCompatButton mAddCustomer;
    public CommonDialog messageDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    public void initView() {
        // Links the presenter to this view and the model; presenter.addCustomer depends on this
        // having run.
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        // Only levelOne and levelTwo set a title; any other type leaves titleText unchanged.
        type = getIntent().getIntExtra(DdfConstants.customerTypeKey, DdfConstants.levelOne);
        if (type == DdfConstants.levelOne) {
            titleText.setText(getResources().getString(R.string.add_customer));
        }
        if (type == DdfConstants.levelTwo) {
            titleText.setText(getResources().getString(R.string.add_factory));
        }
        mAddCustomer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Values are read and trimmed on each click, so input made only of spaces counts as empty
        // below.
        String companyName = mCompanyName.getText().toString().trim();
        String companyAddress = mCompanyAddress.getText().toString().trim();
        String linkmanName = mLinkmanName.getText().toString().trim();
        String phoneNumber = mPhoneNumber.getText().toString().trim();
        String email = mEmail.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_add:
                // Empty checks come first, in screen order, so a form missing both name and email
                // reports only the name.
                if (TextUtils.isEmpty(companyName)) {
                    showToast(getResources().getString(R.string.company_name_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(companyAddress)) {
                    showToast(getResources().getString(R.string.company_address_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(linkmanName)) {
                    showToast(getResources().getString(R.string.linkman_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(getResources().getString(R.string.linkman_phone_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(email)) {
                    showToast(getResources().getString(R.string.email_not_empty));
                    return;
                }
                // Format checks run only once every field is filled; a bad phone number is
                // reported before a bad email.
                if (!RegexUtil.isMobile(phoneNumber)) {
                    showToast(getResources().getString(R.string.phone_error));
                    return;
                }
                if (!RegexUtil.isEmail(email)) {
                    showToast(getResources().getString(R.string.email_error));
                    return;
                }
                // Lengths are counted after trimming: a 21-character company name fails here and
                // 20 passes; the address limit is 30.
                if (companyName.length() > 20) {
                    showToast(getResources().getString(R.string.company_name_error));
                    return;
                }
                if (companyAddress.length() > 30) {
                    showToast(getResources().getString(R.string.company_address_error));
                    return;
                }
                // The address's coordinates are always sent as an empty string from this screen.
                presenter.addCustomer(companyName, companyAddress, linkmanName, phoneNumber, email, type, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess() {
        // A new dialog is built on each success and replaces the reference held in messageDialog.
        messageDialog = new CommonDialog(this);
        messageDialog.setTitleText(getResources().getString(R.string.add_success));
        messageDialog.setActionText(getResources().getString(R.string.ok));
        messageDialog.setYesOnclickListener(new CommonDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                // The dialog is closed before finishing, so it is gone before the activity ends.
                messageDialog.dismiss();
                finish();
            }
        });
        messageDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is null until a first success; when present it is dismissed so its window
        // does not outlive the activity.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
    }
}
