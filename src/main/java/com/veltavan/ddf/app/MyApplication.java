/*
 * Sets up app-wide services when the process starts: Bugly crash reporting, Logger output to
 * logcat, LeakCanary, the Baidu map SDK and the shared ImagePicker settings. super.onCreate runs
 * first so BaseApplication's instance is set before anything else.
 */
package com.veltavan.ddf.app;

import com.baidu.mapapi.SDKInitializer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.LeakCanary;
import com.veltavan.ddf.widget.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // LeakCanary analyzes heap dumps in a separate process, which must not install it again.
        if(!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }
        SDKInitializer.initialize(getApplicationContext());

        // Image picker configuration
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(9);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // The crop frame is 800 by 800, and the cropped image is saved at 1000 by 1000.
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        // This later call overrides the earlier limit of 9, so one image can be selected.
        imagePicker.setSelectLimit(1);
    }
}
