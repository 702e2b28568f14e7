/*
 * Stand-in for the IM SDK's model io.rong.imlib.model.AppVersion (SDK not served by any Maven registry);
 * not the real library. Own code written from PushReceiver: an app's package with the push service
 * version it carries.
 */
package io.rong.imlib.model;

public class AppVersion {

    private final String packageName;
    private final int pushVersionCode;

    public AppVersion(String packageName, int pushVersionCode) {
        this.packageName = packageName;
        this.pushVersionCode = pushVersionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPushVersionCode() {
        return pushVersionCode;
    }
}
