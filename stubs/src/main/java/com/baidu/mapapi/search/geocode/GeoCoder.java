/*
 * Stand-in for the Baidu Map SDK's GeoCoder (com.baidu.mapapi.search.geocode, not served in a
 * support-library form): no search server is asked. reverseGeoCode answers on the main thread with
 * an address made from the coordinates, "lat, lng" to five decimals (Locale.US), which is both
 * getAddress() and the street of getAddressDetail(); province, city, district and street number
 * are empty strings.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class GeoCoder {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /** Returns false (and answers nothing) without a position or after destroy(). */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mDestroyed || option == null || option.location == null) {
            return false;
        }
        final LatLng location = option.location;
        String text = String.format(Locale.US, "%.5f, %.5f", location.latitude, location.longitude);
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = "";
        detail.city = "";
        detail.district = "";
        detail.street = text;
        detail.streetNumber = "";
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(location, text, detail);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener listener = mListener;
                if (!mDestroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
