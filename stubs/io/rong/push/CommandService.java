/*
 * Stand-in for the IM SDK's io.rong.push.CommandService (SDK not served by any Maven registry); not the
 * real library. On "check_version" it checks whether the running push service is this app's own and
 * otherwise asks PushService to connect, then stops.
 */
package io.rong.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CommandService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushContext push = PushContext.getInstance();
        if (push.getContext() == null) {
            push.init(this);
        }
        if (intent != null && "io.rong.push.check_version".equals(intent.getAction())
                && push.getRunningPushServiceVersion() == null) {
            push.sendConnectCommand(this, null);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
