/*
 * Shows the app's version name on an about screen and sends clicks on its cards to other pages.
 * initData sets the activity itself as the click listener of all four cards and dereferences the
 * bound fields, so those fields must already be set when it runs. onClick then picks the page to
 * open from the id of the clicked view.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.veltavan.common.utils.APKVersionCodeUtils;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.module.main.view.activity.CompanyDescActivity;
import com.veltavan.ddf.module.main.view.activity.RegisterRuleActivity;
import com.veltavan.ddf.module.main.view.activity.ServiceInfoActivity;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.tv_version)
    TextView mTextVersion;
    @Bind(R.id.cardCompanyDesc)
    CardView mCompanyDesc;
    @Bind(R.id.cardRegisterRule)
    CardView mRegisterRule;
    @Bind(R.id.cardServiceRule)
    CardView mServiceRule;
    @Bind(R.id.cardUpdate)
    CardView mUpdate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mCompanyDesc.setOnClickListener(this);
        mRegisterRule.setOnClickListener(this);
        mServiceRule.setOnClickListener(this);
        mUpdate.setOnClickListener(this);
       String version = APKVersionCodeUtils.getVerName(this);
       // The version string resource is used as a format pattern with the version name as its only
       // argument, so it needs one matching placeholder; a pattern such as 'Version %s' with name
       // 1.2 would give 'Version 1.2'.
       mTextVersion.setText(String.format(getResources().getString(R.string.version),version));
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so each card's id in the layout must match its case here; any
        // other id falls through to default and does nothing.
        switch (v.getId()){
            case R.id.cardCompanyDesc:
                //企业简介
                launchActivity(CompanyDescActivity.class);
                break;
            case R.id.cardRegisterRule:
                //注册协议
                launchActivity(RegisterRuleActivity.class);
                break;
            case R.id.cardServiceRule:
                //服务信息
                launchActivity(ServiceInfoActivity.class);
                break;
            case R.id.cardUpdate:

                break;
            default:break;
        }
    }
}
