package com.veltavan.ddf.app;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.d.a.f;
import com.veltavan.ddf.widget.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Initialization runs in Application.onCreate, so it finishes before any activity inflates a
 * layout.
 */
public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting starts first so failures in the steps below are reported.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        f.a(new com.d.a.a_2());
        if(!com.e.a.a_2.a((Context) this)) {
            com.e.a.a_2.a(this);
        }
        SDKInitializer.initialize(getApplicationContext());

        // Image picker configuration
        ImagePicker imagePicker = ImagePicker.a();
        imagePicker.a(new GlideImageLoader());
        imagePicker.b(true);
        imagePicker.a(true);
        imagePicker.c(true);
        imagePicker.a(9);
        imagePicker.a(CropImageView.Style.RECTANGLE);
        imagePicker.d(800);
        imagePicker.e(800);
        imagePicker.b(1000);
        imagePicker.c(1000);
        imagePicker.a(1);
    }
}
