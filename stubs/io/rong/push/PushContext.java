/*
 * Stand-in for the IM SDK's push state io.rong.push.PushContext (SDK not served by any Maven registry);
 * not the real library. Own code written from PushReceiver, the one caller. The replacement has no
 * separate push process: chat messages arrive over the IM connection (NativeObject's polling), so this
 * only keeps the context, reports this app's push version as the newest, reads the network state from
 * ConnectivityManager and turns connect/sync commands into intents for PushService and CommandService.
 */
package io.rong.push;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.rong.common.WakeLockUtils;
import io.rong.common.WakefulRongReceiver;
import io.rong.imlib.model.AppVersion;

public class PushContext {

    /** The push version this replacement carries. */
    static final int PUSH_VERSION_CODE = 1;

    private static final PushContext INSTANCE = new PushContext();

    private Context context;
    /** The push service version seen running, null while none runs. */
    private AppVersion runningVersion;

    private PushContext() {
    }

    public static PushContext getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public synchronized Context getContext() {
        return context;
    }

    /** This app's own push version. */
    public synchronized AppVersion getCurrentVersion() {
        return new AppVersion(context == null ? "" : context.getPackageName(), PUSH_VERSION_CODE);
    }

    public synchronized AppVersion getRunningPushServiceVersion() {
        return runningVersion;
    }

    synchronized void setRunningPushServiceVersion(AppVersion version) {
        runningVersion = version;
    }

    /** Only one app of this kind is installed with the replacement, so this one is the newest. */
    public boolean isNewestVersion() {
        return true;
    }

    /** A version sync is needed only when another app's push service runs. */
    public synchronized boolean validateNeedSyncVersion() {
        return runningVersion != null && context != null
                && !context.getPackageName().equals(runningVersion.getPackageName());
    }

    /** Whether a network is connected. */
    public synchronized boolean validateNetworkEnable() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether packageName is an app whose push service this one would share: only this app itself. */
    public synchronized boolean isRongApplication(String packageName) {
        return context != null && context.getPackageName().equals(packageName);
    }

    public void cancelHeartbeat() {
        WakeLockUtils.cancelHeartbeat(getContext());
    }

    /** Asks PushService to connect; deviceId may be null. */
    public void sendConnectCommand(Context context, String deviceId) {
        Intent intent = new Intent(context, PushService.class);
        intent.setAction("io.rong.push.Connect");
        if (deviceId != null) {
            intent.putExtra("deviceId", deviceId);
        }
        WakefulRongReceiver.startWakefulService(context, intent);
    }

    /** Asks CommandService to check the push versions. */
    public void sendSyncVersionCommand(Context context) {
        Intent intent = new Intent(context, CommandService.class);
        intent.setAction("io.rong.push.check_version");
        WakefulRongReceiver.startWakefulService(context, intent);
    }
}
