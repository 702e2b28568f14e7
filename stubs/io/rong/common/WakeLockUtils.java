/*
 * Stand-in for the IM SDK's heartbeat helper io.rong.common.WakeLockUtils (SDK not served by any Maven
 * registry); not the real library. The replacement keeps no socket that needs a heartbeat alarm, so it
 * only records per process whether the next heartbeat is due, for callers and tests to read.
 */
package io.rong.common;

import android.content.Context;

public final class WakeLockUtils {

    private static volatile boolean heartbeatScheduled;

    private WakeLockUtils() {
    }

    /** Marks the next heartbeat as due (called after a successful connect). */
    public static void startNextHeartbeat(Context context) {
        heartbeatScheduled = true;
    }

    /** Drops the pending heartbeat (called when the connection is lost). */
    public static void cancelHeartbeat(Context context) {
        heartbeatScheduled = false;
    }

    public static boolean isHeartbeatScheduled() {
        return heartbeatScheduled;
    }
}
