/*
 * Lets the user enter a new address or edit an existing one, with the mode chosen by the type of
 * the Address passed in the intent. initData reads that Address and sets the title. A shared city
 * picker writes the chosen province, city and district names into the region label, and a text
 * field holds the detail. On the save menu item the region and detail are checked, joined and
 * passed to the presenter: as a submit for a new address, or as an update by id for an existing
 * one.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.veltavan.common.utils.KeyBoardUtils;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.constant.DdfConstants;
import com.veltavan.ddf.bean.Address;
import com.veltavan.ddf.module.me.contract.AddEditAddressContact;
import com.veltavan.ddf.module.me.model.AddEditModel;
import com.veltavan.ddf.module.me.presenter.AddEditPresenter;
import com.veltavan.ddf.view.CommonDialog;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

public class AddAddressActivity extends BaseActivity<AddEditPresenter,AddEditModel> implements AddEditAddressContact.View{

    @Bind(R.id.et_addressDetail)
    EditText mAddressDetail;
    @Bind(R.id.rl_selectAddress)
    RelativeLayout mLayoutSelectAddress;
    @Bind(R.id.tv_address)
    TextView mTextAddress;
    /**
     * Read from the intent in initData; its type selects add or edit mode, and in edit mode its id
     * and stored address are used when saving, so the menu handler depends on initData having set
     * it.
     */
    private Address mAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        // Gives the presenter both the view and the model; this has to happen before the save
        // handler calls submitAddress or updateAddress.
        presenter.attach(this,model);
    }

    @Override
    public void initData() {
        // The picker is a shared instance. It is initialised with this activity here, before
        // showCityPicker configures and shows it.
        CityPickerView.getInstance().init(this);
        // The launching intent must carry an Address under addressKey; without it mAddress is null
        // and the getType call below throws a NullPointerException.
        mAddress = (Address) getIntent().getSerializableExtra(DdfConstants.addressKey);

        // Each mode check compares the type with one flag; a type matching neither leaves the
        // title and the label as the layout sets them.
        if(mAddress.getType() == DdfConstants.flagOff){
            titleText.setText(getResources().getString(R.string.add_address));
        }

        // In edit mode the region label shows the stored address (region and detail together). The
        // detail field starts empty; both have to be entered again before saving.
        if(mAddress.getType() == DdfConstants.flagOn){
            titleText.setText(getResources().getString(R.string.edit_address));
            mTextAddress.setText(mAddress.getAddress());
        }

        mLayoutSelectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });
    }

    @Override
    public void setupAlert(String title, String message, CommonDialog.OnYesClickListener yesOnclickListener) {
        // Ignores the title and listener passed in: the alert always uses the save-success title,
        // keeps the caller's message and has no yes listener.
        super.setupAlert(getResources().getString(R.string.save_success),message,null);
    }

    private void showCityPicker(){

        // Builds a fresh configuration on every show: three wheels (province, city, district),
        // each scrolling in a loop, with the default selection taken from string resources.
        CityConfig cityConfig = new CityConfig.Builder()
                .title(getResources().getString(R.string.select_address))//标题
                .titleTextSize(18)//标题文字大小
                .titleTextColor("#585858")//标题文字颜色
                .titleBackgroundColor("#E9E9E9")//标题栏背景色
                .confirTextColor("#585858")//确认按钮文字颜色
                .confirmText(getResources().getString(R.string.ok))//确认按钮文字
                .confirmTextSize(16)//确认按钮文字大小
                .cancelTextColor("#585858")//取消按钮文字颜色
                .cancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .cancelTextSize(16)//取消按钮文字大小
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类，只显示省份一级，显示省市两级还是显示省市区三级
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(5)//显示item的数量
                .province(getResources().getString(R.string.zhejaing))//默认显示的省份
                .city(getResources().getString(R.string.ningboshi))//默认显示省份下面的城市
                .district(getResources().getString(R.string.yinzhouqu))//默认显示省市下面的区县数据
                .provinceCyclic(true)//省份滚轮是否可以循环滚动
                .cityCyclic(true)//城市滚轮是否可以循环滚动
                .districtCyclic(true)//区县滚轮是否循环滚动
                .setCustomItemLayout(R.layout.item_city)//自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义item布局里面的textViewid
                .build();
        // The config and listener are set on the shared instance just before it is shown, so they
        // replace whatever an earlier caller left there.
        CityPickerView.getInstance().setConfig(cityConfig);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Joins the trimmed names with no separator and skips any level that is null; for
                // example province 'A ', city 'B' and a null district give 'AB'.
                StringBuilder sb = new StringBuilder();
                if (province != null) {
                    sb.append(province.getName().trim());
                }
                if (city != null) {
                    sb.append(city.getName().trim());
                }
                if (district != null) {
                    sb.append(district.getName().trim());
                }
                mTextAddress.setText(sb.toString());
            }

            @Override
            public void onCancel() {

            }
        });
        // The soft keyboard is closed first, if it is open, so that it is not left over the
        // picker.
        if(KeyBoardUtils.isSoftInputShow(this)){
            KeyBoardUtils.closeKeybord(this);
        }
        CityPickerView.getInstance().showCityPicker();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        menu.findItem(R.id.action_finish).setTitle(getResources().getString(R.string.save));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both texts are read and trimmed before the switch, so this happens for every menu item,
        // not only for save.
        String address = mTextAddress.getText().toString().trim();
        String addressDetail = mAddressDetail.getText().toString().trim();
        switch (item.getItemId()){
            case R.id.action_finish:
                if(mAddress.getType() == DdfConstants.flagOff){
                    // The label still equals the please-select placeholder while no region has
                    // been picked; this check is how a missing region is detected.
                    if(getResources().getString(R.string.please_select).equals(address)){
                        showToast(getResources().getString(R.string.please_select_address));
                    }else if(TextUtils.isEmpty(addressDetail)){
                        showToast(getResources().getString(R.string.please_select_address_detail));
                    }else{
                        // Region and detail are joined with no separator; for example 'AB' and
                        // 'Room 3' are sent as 'ABRoom 3'.
                        presenter.submitAddress(address + addressDetail,1);
                    }
                }
                else if(mAddress.getType() == DdfConstants.flagOn){
                    // The stored address still in the label holds the old detail: the region is
                    // picked again, so the new detail is not appended to the old one.
                    if(getResources().getString(R.string.please_select).equals(address) || address.equals(mAddress.getAddress())){
                        showToast(getResources().getString(R.string.please_select_address));
                    }else if(TextUtils.isEmpty(addressDetail)){
                        showToast(getResources().getString(R.string.please_select_address_detail));
                    }else{
                        // Updates the record with the id of the Address passed in, joining region
                        // and detail the same way as in the add branch.
                        presenter.updateAddress(mAddress.getId(),address + addressDetail,1);
                    }
                }
                break;
            default:break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
