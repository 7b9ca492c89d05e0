package com.veltavan.ddf.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Service handed to PushManager.initialize as the push SDK's user service; it offers no binding. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
