/*
 * Lets the user edit an existing customer or factory passed in through the intent, checks the
 * form, and hands the trimmed values to the presenter. initView attaches this view and the model
 * to the presenter. initData then reads the intent, prefills the fields and installs the submit
 * listener. showUpdateResult, part of the view contract, shows a dialog whose button closes the
 * screen. The dialog is kept in a field so onDestroy can dismiss it.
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
import com.veltavan.ddf.bean.Customer;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.service.contract.EditCustomerContact;
import com.veltavan.ddf.module.service.model.EditCustomerModel;
import com.veltavan.ddf.module.service.presenter.EditCustomerPresenter;
import com.veltavan.ddf.view.CommonDialog;

public class EditCustomerActivity extends BaseActivity<EditCustomerPresenter, EditCustomerModel> implements EditCustomerContact.View {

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

    @Bind(R.id.btn_edit)
    AppCompatButton mEditCustomer;

    /**
     * Holds the customer type read from the intent. Only levelOne and levelTwo change the title;
     * any other value leaves the title as it was.
     */
    public int mode;

    /**
     * Supplies the id sent with the edit. The form fields are only prefilled from it and never
     * written back into it.
     */
    private Customer customer;

    public CommonDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_customer;
    }

    @Override
    public void initView() {
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        // Falls back to levelOne when the extra is absent, so the screen then uses the
        // customer-editing title.
        mode = getIntent().getIntExtra(DdfConstants.customerTypeKey, DdfConstants.levelOne);
        if (mode == DdfConstants.levelOne)
            titleText.setText(getResources().getString(R.string.edit_customer));
        if (mode == DdfConstants.levelTwo)
            titleText.setText(getResources().getString(R.string.edit_factory));

        // Precondition: the intent carries a Customer under customerKey, since the getters below
        // dereference it without a check.
        customer = (Customer) getIntent().getSerializableExtra(DdfConstants.customerKey);

        mCompanyName.setText(customer.getCompanyName());
        mCompanyAddress.setText(customer.getCompanyAddress());
        mLinkmanName.setText(customer.getContactName());
        mPhoneNumber.setText(customer.getContactPhone());
        mEmail.setText(customer.getContactEmail());

        mEditCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String companyName = mCompanyName.getText().toString().trim();
                String companyAddress = mCompanyAddress.getText().toString().trim();
                String linkmanName = mLinkmanName.getText().toString().trim();
                String phoneNumber = mPhoneNumber.getText().toString().trim();
                String email = mEmail.getText().toString().trim();

                // The checks run in a fixed order and only the first failure is toasted: all
                // emptiness checks, then phone and email format, then lengths. For example, a
                // 21-character company name with a valid phone and email passes the earlier checks
                // and shows company_name_error.
                if (TextUtils.isEmpty(companyName)) {
                    showToast(getResources().getString(R.string.company_name_not_empty));
                } else if (TextUtils.isEmpty(companyAddress)) {
                    showToast(getResources().getString(R.string.company_address_not_empty));
                } else if (TextUtils.isEmpty(linkmanName)) {
                    showToast(getResources().getString(R.string.linkman_not_empty));
                } else if (TextUtils.isEmpty(phoneNumber)) {
                    showToast(getResources().getString(R.string.linkman_phone_not_empty));
                } else if (TextUtils.isEmpty(email)) {
                    showToast(getResources().getString(R.string.email_not_empty));
                } else if (!RegexUtil.isMobile(phoneNumber)) {
                    showToast(getResources().getString(R.string.phone_error));
                } else if (!RegexUtil.isEmail(email)) {
                    showToast(getResources().getString(R.string.email_error));
                } else if (companyName.length() > 20) {
                    showToast(getResources().getString(R.string.company_name_error));
                } else if (companyAddress.length() > 30) {
                    showToast(getResources().getString(R.string.company_address_error));
                } else {
                    // Reached only when every check passes. The id comes from the intent's
                    // customer, not from the form.
                    presenter.editCustomer(customer.getId(), companyName, companyAddress, linkmanName, phoneNumber, email);
                }
            }
        });
    }

    @Override
    public void showUpdateResult() {
        dialog = new CommonDialog(this);
        dialog.setTitleText(getResources().getString(R.string.edit_success2));
        dialog.setActionText(getResources().getString(R.string.ok));
        dialog.setYesOnclickListener(new CommonDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                // The dialog is dismissed before finish so its window is closed before the
                // activity goes away.
                dialog.dismiss();
                EditCustomerActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null until showUpdateResult has run. Dismissing here closes a dialog that
        // is still open when the activity is destroyed without the button being pressed.
        if (dialog != null)
            dialog.dismiss();
    }
}
