/*
 * Builds the account settings screen, where each card opens a follow-up screen, shows a language
 * picker or logs the user out. initData registers the activity as the click listener of all eight
 * cards and hides either the phone or the e-mail edit entry depending on the format of the stored
 * username. onClick then routes by view id, passing a mode or customer level as an intent extra
 * where one screen serves several cards. The language popup is created on first use and kept in a
 * field so onDestroy can dismiss it.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;

import com.veltavan.common.utils.RegexUtil;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.app.MyApplication;
import com.veltavan.ddf.bean.PopItem;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.module.main.view.activity.LoginActivity;
import com.veltavan.ddf.module.service.view.activity.CustomerListActivity;
import com.veltavan.ddf.store.UserStore;
import com.veltavan.ddf.view.SelectPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.cardPhone)
    CardView mCardPhone;
    @Bind(R.id.cardEmail)
    CardView mCardEmail;
    @Bind(R.id.cardBind)
    CardView mCardBind;
    @Bind(R.id.cardFactory)
    CardView mCardFactory;
    @Bind(R.id.cardCustomer)
    CardView mCardCustomer;
    @Bind(R.id.cardLanguage)
    CardView mCardLanguage;
    @Bind(R.id.cardAbout)
    CardView mCardAbout;
    @Bind(R.id.cardLogout)
    CardView mCardLogout;
    /**
     * The divider lines are hidden together with their cards, so no stray separator stays behind.
     */
    @Bind(R.id.line_phone)
    View mLinePhone;
    @Bind(R.id.line_email)
    View mLineEmail;
    /**
     * Null until the first language click, then reused for every later click.
     */
    private SelectPopupWindow languagePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // UserStore.getUser() must return a user here; its username decides which edit entry stays
        // visible.
        String username = UserStore.getUser().getUsername();

        mCardPhone.setOnClickListener(this);
        mCardEmail.setOnClickListener(this);
        mCardFactory.setOnClickListener(this);
        mCardBind.setOnClickListener(this);
        mCardCustomer.setOnClickListener(this);
        mCardLanguage.setOnClickListener(this);
        mCardAbout.setOnClickListener(this);
        mCardLogout.setOnClickListener(this);

        //根据帐号类型隐藏手机或邮箱的修改入口
        if (RegexUtil.isEmail(username)) {
            mCardPhone.setVisibility(View.GONE);
            mLinePhone.setVisibility(View.GONE);
        }
        // The two checks are independent, so a username that matches neither pattern leaves both
        // the phone and the e-mail entries visible.
        if (RegexUtil.isMobile(username)) {
            mCardEmail.setVisibility(View.GONE);
            mLineEmail.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup from staying open after its activity window is
        // destroyed.
        if (languagePopup != null) {
            languagePopup.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Both intents are built on every click, but each is only started by its own cases.
        final Intent intent = new Intent(this, UpdateAccountActivity.class);
        final Intent listIntent = new Intent(this, CustomerListActivity.class);
        switch (view.getId()) {
            //修改帐号
            case R.id.cardPhone:
                // UpdateAccountActivity reads this extra in initData; accountModeOne gives it
                // phone labels and phone code sending.
                intent.putExtra(DdfConstants.accountKey, DdfConstants.accountModeOne);
                startActivity(intent);
                break;
            case R.id.cardEmail:
                // accountModeTwo switches the same screen to e-mail labels and e-mail code
                // sending.
                intent.putExtra(DdfConstants.accountKey, DdfConstants.accountModeTwo);
                startActivity(intent);
                break;
            //绑定手机或邮箱
            case R.id.cardBind:
                launchActivity(BindPhoneOrEmailActivity.class);
                break;
            //客户列表，根据等级显示
            case R.id.cardFactory:
                // Both customer cards open the same list screen; only the level differs, levelFour
                // here and levelThree for the customer card below.
                listIntent.putExtra(DdfConstants.customerTypeKey, DdfConstants.levelFour);
                startActivity(listIntent);
                break;
            case R.id.cardCustomer:
                listIntent.putExtra(DdfConstants.customerTypeKey, DdfConstants.levelThree);
                startActivity(listIntent);
                break;
            //语言选择
            case R.id.cardLanguage:
                // The list is rebuilt on every click, but only the first build reaches the popup,
                // because the popup is created only while the field is still null.
                List<PopItem> items = new ArrayList<>();
                String[] languages = getResources().getStringArray(R.array.language);
                for (String language : languages) {
                    // Each array entry must be an integer, a space and a label, e.g. "1 X" gives
                    // PopItem(1, "X"); an entry without a space throws
                    // ArrayIndexOutOfBoundsException, and a non-numeric first part throws
                    // NumberFormatException.
                    String[] strings = language.split(" ");
                    items.add(new PopItem(Integer.parseInt(strings[0]), strings[1]));
                }
                if (languagePopup == null) {
                    languagePopup = new SelectPopupWindow(SettingActivity.this, items,
                            new SelectPopupWindow.ItemSelectListener() {
                                @Override
                                public void onItemSelected(PopItem selectItem) {
                                    // Selecting any item closes the popup.
                                    languagePopup.dismiss();
                                }
                            });
                }
                // Anchored to the decor view with CENTER gravity and zero offsets, so it appears
                // in the middle of the whole window.
                languagePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.cardAddress:
                launchActivity(AddAddressListActivity.class);
                break;
            case R.id.cardMapAddress:
                launchActivity(SelectMapAddressActivity.class);
                break;
            case R.id.cardAbout:
                launchActivity(AboutUsActivity.class);
                break;
            case R.id.cardLogout:
                // Stored user data is cleared first, and the other screens are closed through
                // MyApplication, before LoginActivity is launched.
                UserStore.clearAll();
                MyApplication.finishAllActivities();
                launchActivity(LoginActivity.class);
                break;
        }
    }
}
