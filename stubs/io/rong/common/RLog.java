/*
 * Stand-in for the IM SDK's logger io.rong.common.RLog (SDK not served by any Maven registry); not the
 * real library. Own code written from the first commit's callers: writes to android.util.Log with the
 * caller's class name and the method name as tag.
 */
package io.rong.common;

import android.util.Log;

public final class RLog {

    private RLog() {
    }

    private static String tag(Object owner) {
        if (owner == null) {
            return "RLog";
        }
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        String name = type.getSimpleName();
        return name.isEmpty() ? type.getName() : name;
    }

    public static int d(Object owner, String method, String message) {
        return Log.d(tag(owner), method + ": " + message);
    }

    public static int i(Object owner, String method, String message) {
        return Log.i(tag(owner), method + ": " + message);
    }

    public static int e(Object owner, String method, String message) {
        return Log.e(tag(owner), method + ": " + message);
    }

    public static int e(Object owner, String method, String message, Throwable error) {
        return Log.e(tag(owner), method + ": " + message, error);
    }
}
