/*
 * Lets the user pick an address on a map and saves it through the presenter. initData starts a
 * single location request; its listener records the fix and moves the map there. Each finished map
 * move triggers a reverse geocode of the map centre, and the result fills the city, district and
 * street views. The finish item saves the current centre with the joined address text, but only
 * after a usable fix has arrived. onDestroy releases the map view, the location client and the
 * geocoder.
 */
package com.veltavan.ddf.module.me.view.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseActivity;
import com.veltavan.ddf.module.me.contract.SelectMapAddressContact;
import com.veltavan.ddf.module.me.model.SelectMapAddressModel;
import com.veltavan.ddf.module.me.presenter.SelectMapAddressPresenter;
import com.veltavan.ddf.view.CommonDialog;

public class SelectMapAddressActivity extends BaseActivity<SelectMapAddressPresenter, SelectMapAddressModel> implements SelectMapAddressContact.View {

    @Bind(R.id.bmapView)
    MapView mBaiduMapView;
    @Bind(R.id.tv_city)
    TextView mTextCity;
    @Bind(R.id.tv_district)
    TextView mTextDistrict;
    @Bind(R.id.tv_street)
    TextView mTextStreet;

    /**
     * Set in initData; both the location listener and submit use it.
     */
    private BaiduMap baiduMap;
    public LocationClient locationClient = null;
    /**
     * Created with the activity so that onDestroy can unregister the very instance that was
     * registered.
     */
    private MyLocationListener locationListener = new MyLocationListener();

    private GeoCoder geoCoder;
    /**
     * Stays null until the first successful fix. Submit refuses to save while it is null.
     */
    private BDLocation currentLocation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_map_address;
    }

    @Override
    public void initView() {
        presenter.attach(this, model);
    }

    @Override
    public void initData() {
        // The geocoder fills the three text views from the map centre, which is also the saved
        // coordinate.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Only the reverse lookup is used. A result without address detail leaves the
                // earlier text in place.
                if (reverseGeoCodeResult.getAddressDetail() != null) {
                    mTextCity.setText(reverseGeoCodeResult.getAddressDetail().city);
                    mTextDistrict.setText(reverseGeoCodeResult.getAddressDetail().district);
                    // Street and street number are joined with no separator, so a street and "12"
                    // show as one string.
                    mTextStreet.setText(reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber);
                }
            }
        });
        mBaiduMapView.showScaleControl(false);
        mBaiduMapView.showZoomControls(false);
        baiduMap = mBaiduMapView.getMap();
        // 打开定位图层
        baiduMap.setMyLocationEnabled(true);

        // 定位服务的客户端
        locationClient = new LocationClient(this);
        // 注册监听函数
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 定位模式
        option.setCoorType("bd09ll");// 坐标类型
        option.setScanSpan(0);// 定位时间间隔 0为单次定位，设置大于1000才是监听定位
        option.setOpenGps(true);// 打开gps
        option.setIsNeedAddress(true);// 是否需要地址
        // 如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        // 是否需要过滤GPS仿真结果
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        // Starts the one-off request; its result reaches MyLocationListener.onReceiveLocation.
        locationClient.start();

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Each finished move looks up the new centre, so the text views describe the same
                // point that submit saves.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(mapStatus.target));
            }
        });
    }

    @Override
    public void setupAlert(String title, String message, CommonDialog.OnYesClickListener listener) {
        // Keeps the given message but replaces the title with setting_success and drops the
        // listener.
        super.setupAlert(getResources().getString(R.string.setting_success), message, null);
    }

    /**
     * Stops location updates and releases the map view, the location listener and the geocoder
     * when the screen closes.
     */
    @Override
    protected void onDestroy() {
        if (mBaiduMapView != null) {
            mBaiduMapView.onDestroy();
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        // Called without a null check, so initData must have created the geocoder before the
        // screen closes.
        geoCoder.destroy();
        // Last, since it unbinds the views.
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // These texts come from the last reverse geocode and may still be empty; only the
        // missing-fix check can block the save.
        String strCity = mTextCity.getText().toString().trim();
        String strDistrict = mTextDistrict.getText().toString().trim();
        String strStreet = mTextStreet.getText().toString().trim();
        switch (item.getItemId()) {
            case R.id.action_finish:
                if (currentLocation == null) {
                    showToast(getResources().getString(R.string.location_error));
                    return true;
                }
                // The map centre, longitude first, e.g. "116.40,39.91", in the bd09ll coordinates
                // requested at setup.
                LatLng target = baiduMap.getMapStatus().target;
                String mapCoordinate = target.longitude + "," + target.latitude;
                // Joined with no separators, e.g. city, district and street texts end to end.
                String mapAddress = strCity + strDistrict + strStreet;
                presenter.saveMapAddress(mapCoordinate, mapAddress);
                break;

        }
        // Returns true for every item, including ones the switch does not handle.
        return true;
    }

    // 百度定位客户端监听
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A failed fix (no permission, no signal, ...) is neither kept nor shown, so submit
            // keeps refusing.
            if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation) {
                return;
            }
            // Kept so submit can tell that a fix has arrived; the saved point is the map centre,
            // which the user may since have moved.
            currentLocation = location;
            // The fix radius is used as accuracy, and the direction is a constant 100.
            MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius()) // 设置定位数据的精度信息，单位：米
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(data);
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(16).build();
            MapStatusUpdate newMapStatus = MapStatusUpdateFactory.newMapStatus(mapStatus);
            // Centres the map on the fix at zoom 16 over a 500 ms animation.
            baiduMap.animateMapStatus(newMapStatus, 500);
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            float radius = location.getRadius();
            String coorType = location.getCoorType();
            int errorCode = location.getLocType();
        }
    }

}
