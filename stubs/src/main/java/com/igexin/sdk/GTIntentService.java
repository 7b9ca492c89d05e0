/*
 * Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk, not served in a
 * support-library form): the base of the app's service that receives push callbacks, on a worker
 * thread. As no push server exists, PushManager's registration is the only sender: it delivers
 * onReceiveServicePid, onReceiveClientId and onReceiveOnlineState(true); the message, command and
 * notification callbacks are never called.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends android.app.IntentService {
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.standin.CLIENT_ID";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
        if (clientId != null) {
            onReceiveServicePid(this, Process.myPid());
            onReceiveClientId(this, clientId);
            onReceiveOnlineState(this, true);
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
