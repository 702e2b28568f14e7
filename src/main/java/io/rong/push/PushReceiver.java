/*
 * Receives broadcasts and routes each recognized action to a background service: connect and
 * heartbeat actions go to PushService, version checks go to CommandService, and network, unlock,
 * power and package-removal events become connect, disconnect or version-sync requests through the
 * shared PushContext singleton. Every branch needs that singleton to exist, and it is initialized
 * here with the receiver's context when the application has not done so. A static field remembers
 * the last network type seen in the process, so only a real change of type leads to a reconnect or
 * disconnect.
 */
package io.rong.push;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.util.Log;

import io.rong.common.RLog;
import io.rong.common.WakefulRongReceiver;
import io.rong.imlib.model.AppVersion;

public class PushReceiver extends WakefulRongReceiver {

    /**
     * Network types used by the connectivity branch, which assigns the matching literal values 0,
     * 1 and 2 directly.
     */
    private static final int STATUS_ERROR = 0;
    private static final int STATUS_MOBILE = 1;
    private static final int STATUS_WIFI = 2;
    private static final String TAG = "PushReceiver";
    /**
     * Last network type seen, shared by every receiver instance in the process. Because it starts
     * at 2 (Wi-Fi), a first connectivity broadcast that reports Wi-Fi counts as no change and
     * sends nothing.
     */
    private static int currentStatus = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        // A null intent or a null action falls through and does nothing.
        if (intent != null && intent.getAction() != null) {
            action = intent.getAction();
            Log.i(TAG, "Action is:" + action);
            if (PushContext.getInstance() == null) {
                RLog.e(this, "onReceive", "PushContext is null!");
                return;
            }
            // Initializes the shared push context here as a fallback with the receiver's context
            // when the application has not already done it.
            if (PushContext.getInstance().getContext() == null) {
                Log.e(TAG, "push process must be init in application!!!!!!");
                PushContext.getInstance().init(context);
            }
            if ("io.rong.push.Connect".equals(action)) {
                if (PushContext.getInstance() != null) {
                    // Starts the service only when this app holds the newest push version and the
                    // network check passes, and then only if no running push service version is
                    // reported or the running one has a lower push version code; e.g. current 5
                    // against running 4 starts it, while 5 against 5 does nothing.
                    if (PushContext.getInstance().isNewestVersion() && PushContext.getInstance().validateNetworkEnable()) {
                        AppVersion runningVersion = PushContext.getInstance().getRunningPushServiceVersion();
                        if (runningVersion == null || PushContext.getInstance().getCurrentVersion().getPushVersionCode() > runningVersion.getPushVersionCode()) {
                            Intent connect = new Intent(context, PushService.class);
                            connect.setAction(action);
                            startWakefulService(context, connect);
                            RLog.i(this, "ACTION_CONNECT", "run connect");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            } else if ("io.rong.push.StopHeartBeat".equals(action)) {
                // Heartbeat stop and heartbeat start are both passed to PushService with the
                // action string unchanged.
                Intent pingIntent = new Intent(context, PushService.class);
                RLog.i(this, "ACTION_STOP_HEART", "Receive heartbeat action.");
                pingIntent.setAction(action);
                startWakefulService(context, pingIntent);
                return;
            } else if ("io.rong.push.HeartBeat".equals(action)) {
                Intent pingIntent = new Intent(context, PushService.class);
                RLog.i(this, "ACTION_HEARTBEAT", "Receive heartbeat action.");
                pingIntent.setAction(action);
                startWakefulService(context, pingIntent);
                return;
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                RLog.d(this, "CONNECTIVITY_ACTION", "Receive the network change message start ");
                if (PushContext.getInstance() == null) {
                    RLog.d(this, "CONNECTIVITY_ACTION", "PushContext does not initialize!");
                    return;
                }
                RLog.d(this, "CONNECTIVITY_ACTION", "Receive the network change message end");
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                State wifiState = null;
                State mobileState = null;
                // In ConnectivityManager, type 1 is Wi-Fi and type 0 is mobile; either info can be
                // null on a device without that radio, which leaves its state null.
                if (manager.getNetworkInfo(1) != null) {
                    wifiState = manager.getNetworkInfo(1).getState();
                }
                if (manager.getNetworkInfo(0) != null) {
                    mobileState = manager.getNetworkInfo(0).getState();
                }
                int mStatus;
                // Wi-Fi takes priority: if both are connected the status is 2, a null or
                // non-connected state counts as down, and with neither connected the status is 0.
                if (wifiState == null || wifiState != State.CONNECTED) {
                    if (mobileState == null || mobileState != State.CONNECTED) {
                        RLog.i(this, "STATUS_ERROR", "mStatus is " + currentStatus + ",the network has changed to be ERROR");
                        mStatus = 0;
                    } else {
                        RLog.i(this, "STATUS_MOBILE", "mStatus is " + currentStatus + ",the network has changed to be MOBILE");
                        mStatus = 1;
                    }
                } else {
                    RLog.i(this, "STATUS_WIFI", "mStatus is " + currentStatus + ",the network has changed to be WIFI");
                    mStatus = 2;
                }
                // Acts only on a change of type; e.g. Wi-Fi to mobile (2 to 1) triggers a
                // reconnect, while mobile to mobile is logged and ignored.
                if (mStatus != currentStatus) {
                    Intent intent2;
                    // Losing every network stops the heartbeat and asks PushService to disconnect;
                    // any other change either syncs versions first, when a sync is needed, or
                    // sends a connect command.
                    if (mStatus == 0) {
                        RLog.i(this, "STATUS_ERROR", "No network! Stop the heart beat!!");
                        PushContext.getInstance().cancelHeartbeat();
                        intent2 = new Intent(context, PushService.class);
                        intent2.setAction("io.rong.push.Disconnect");
                        startWakefulService(context, intent2);
                    } else if (PushContext.getInstance().validateNeedSyncVersion()) {
                        PushContext.getInstance().sendSyncVersionCommand(context);
                    } else {
                        PushContext.getInstance().sendConnectCommand(context, null);
                    }
                    RLog.i(this, "The network type has been changed.", "Notify the service to re-connect");
                } else {
                    RLog.i(this, "CONNECTIVITY_ACTION", "The network is same as before, do nothing!!");
                }
                // Stored after every connectivity broadcast, changed or not, so the next
                // comparison is made against the latest state.
                currentStatus = mStatus;
                return;
            } else if ("io.rong.push.check_version".equals(action)) {
                Intent checkVersionService = new Intent(context, CommandService.class);
                checkVersionService.setAction("io.rong.push.check_version");
                startWakefulService(context, checkVersionService);
                return;
            } else if (Intent.ACTION_USER_PRESENT.equals(action) ||
                       Intent.ACTION_POWER_CONNECTED.equals(action) ||
                       Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                RLog.i(this, "receiver.", "receive action:" + action);
                // Unlock and power plug or unplug events serve as chances to reconnect, but only
                // for the app holding the newest push version.
                if (PushContext.getInstance().isNewestVersion()) {
                    RLog.i(this, "USER_PRESENT.No push running.reconnect.", "reconnect");
                    PushContext.getInstance().sendConnectCommand(context, null);
                    return;
                }
                return;
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                // The data string has the form package:<name>, so dropping the prefix leaves the
                // bare package name.
                String data = intent.getDataString();
                String packageName = data.substring("package:".length());
                RLog.i(this, "ACTION", "PACKAGE_REMOVED:" + packageName);
                // Removal of this app's own package is ignored; removal of another app that the
                // push context recognizes triggers a version check in CommandService.
                if (!packageName.equals(context.getPackageName()) && PushContext.getInstance().isRongApplication(packageName)) {
                    RLog.i(this, "ACTION_PACKAGE_REMOVED", "the package removed is rong app, syncVersion");
                    Intent syncIntent = new Intent(context, CommandService.class);
                    syncIntent.setAction("io.rong.push.check_version");
                    startWakefulService(context, syncIntent);
                    return;
                }
                return;
            } else {
                return;
            }
        }
    }
}
