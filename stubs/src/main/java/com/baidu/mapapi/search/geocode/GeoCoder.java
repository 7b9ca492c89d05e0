/*
 * Stand-in for the Baidu Map SDK's GeoCoder (com.baidu.mapapi.search.geocode, not served in a
 * support-library form): no search server is asked. reverseGeoCode answers on the main thread with
 * an address made from the coordinates: the street is "lat, lng" to five decimals (Locale.US);
 * city, district and street number are empty strings. destroy() drops answers not yet delivered.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class GeoCoder {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.addressDetail.city = "";
        result.addressDetail.district = "";
        result.addressDetail.street = String.format(Locale.US, "%.5f, %.5f",
                option.location.latitude, option.location.longitude);
        result.addressDetail.streetNumber = "";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
