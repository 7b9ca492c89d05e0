/*
 * Edits the user's alias. The current value arrives as a serialized User extra, and the finish
 * menu item sends a new User that carries only the trimmed alias to the presenter. When the view
 * contract's showUpdateSuccess is called, a confirmation dialog appears whose button closes the
 * screen with a custom exit animation. The dialog is built once and kept in a field so onDestroy
 * can dismiss it.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.bean.User;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.me.contract.UpdateInformationContact;
import com.veltavan.ddf.module.me.model.UpdateInformationModel;
import com.veltavan.ddf.module.me.presenter.UpdateInformationPresenter;
import com.veltavan.ddf.view.CommonDialog;

/**
 * Function :  修改自定义名称界面
 */

public class UpdateInformationActivity extends BaseActivity<UpdateInformationPresenter, UpdateInformationModel> implements UpdateInformationContact.View {
    @Bind(R.id.et_alias)
    EditText mAlias;
    /**
     * Null until the first success, then reused for any later success.
     */
    private CommonDialog dialog;
    private User user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_information;
    }

    @Override
    public void initView() {
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        // The userKey extra must hold a User; without it user is null and the getAlias call below
        // throws.
        user = (User) getIntent().getSerializableExtra(DdfConstants.userKey);
        String alias = user.getAlias();
        if (alias != null) {
            mAlias.setText(alias);
            // Places the cursor after the last character, e.g. a five-character alias gives
            // position 5.
            mAlias.setSelection(alias.length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String alias = mAlias.getText().toString().trim();
        switch (item.getItemId()) {
            case R.id.action_finish:
                // The alias is trimmed first, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(alias)) {
                    showToast(getResources().getString(R.string.alias_not_empty));
                } else {
                    // Only setAlias is called on the new User, so the alias is the only value this
                    // screen sets on it.
                    User newUser = new User();
                    newUser.setAlias(alias);
                    presenter.updateInformation(newUser);
                }
                break;
        }
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation runs on every finish, including the one triggered by the dialog
        // button.
        overridePendingTransition(0, R.anim.out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showUpdateSuccess() {
        // Built and wired on the first success, so later calls only show the same dialog again.
        if (dialog == null) {
            dialog = new CommonDialog(this);
            dialog.setTitleText(getResources().getString(R.string.edit_success));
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
}
