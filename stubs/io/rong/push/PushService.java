/*
 * Stand-in for the IM SDK's push service io.rong.push.PushService (SDK not served by any Maven registry);
 * not the real library. The replacement has no separate push connection (messages come over the IM
 * connection), so the service records itself as the running push service on "Connect", forgets that on
 * "Disconnect", and stops after each command.
 */
package io.rong.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.rong.common.RLog;

public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        PushContext push = PushContext.getInstance();
        if (push.getContext() == null) {
            push.init(this);
        }
        if ("io.rong.push.Connect".equals(action)) {
            push.setRunningPushServiceVersion(push.getCurrentVersion());
        } else if ("io.rong.push.Disconnect".equals(action)) {
            push.setRunningPushServiceVersion(null);
        }
        RLog.i(this, "onStartCommand", "action " + action);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
