/*
 * Copies the six views of the edit-customer layout into the activity's fields and clears them
 * again. bind looks up each view by id in source and casts it to the field's type. If a view is
 * missing it throws, naming the field in the message. unbind sets the same fields back to null, so
 * the activity stops holding the views.
 */
package com.veltavan.ddf.module.service.view.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

public class EditCustomerActivity$$ViewBinder<T extends EditCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view local is reused for every lookup. The quoted string only names the field in the
    // error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.et_companyName, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.et_companyName, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.et_companyAddress, "field 'mCompanyAddress'");
    target.mCompanyAddress = finder.castView(view, R.id.et_companyAddress, "field 'mCompanyAddress'");
    view = finder.findRequiredView(source, R.id.et_linkmanName, "field 'mLinkmanName'");
    target.mLinkmanName = finder.castView(view, R.id.et_linkmanName, "field 'mLinkmanName'");
    view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.et_email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'mEditCustomer'");
    target.mEditCustomer = finder.castView(view, R.id.btn_edit, "field 'mEditCustomer'");
  }

  /**
   * This must mirror bind: a field bound there but not cleared here would keep its view referenced
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mCompanyName = null;
    target.mCompanyAddress = null;
    target.mLinkmanName = null;
    target.mPhoneNumber = null;
    target.mEmail = null;
    target.mEditCustomer = null;
  }
}
