/*
 * Connects the add-customer screen's widgets to its fields and clears them again. bind looks up
 * each of the six views by id in the given source, casts it to the field's type and assigns it;
 * unbind sets the same six fields back to null, so the activity stops holding its views.
 */
package com.veltavan.ddf.module.service.view.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;

public class AddCustomerActivity$$ViewBinder<T extends AddCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted text names the
    // field in the messages raised by a missing view or a wrong cast.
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
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mAddCustomer'");
    target.mAddCustomer = finder.castView(view, R.id.btn_add, "field 'mAddCustomer'");
  }

  @Override
  public void unbind(T target) {
    target.mCompanyName = null;
    target.mCompanyAddress = null;
    target.mLinkmanName = null;
    target.mPhoneNumber = null;
    target.mEmail = null;
    target.mAddCustomer = null;
  }
}
