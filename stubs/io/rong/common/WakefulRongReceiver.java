/*
 * Stand-in for the IM SDK's receiver base io.rong.common.WakefulRongReceiver (SDK not served by any
 * Maven registry); not the real library. Own code written from its one subclass (PushReceiver):
 * startWakefulService starts the service; no wake lock is held in this replacement.
 */
package io.rong.common;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class WakefulRongReceiver extends BroadcastReceiver {

    /** Starts the service of intent; returns its component, or null when it could not be started. */
    public static ComponentName startWakefulService(Context context, Intent intent) {
        try {
            return context.startService(intent);
        } catch (RuntimeException e) {
            RLog.e(WakefulRongReceiver.class, "startWakefulService", "cannot start " + intent, e);
            return null;
        }
    }
}
