/*
 * Stand-in for the IM SDK's UI-kit entry io.rong.imkit.RongIM (SDK not served by any Maven
 * registry); not the real library. This first part covers set-up and the connection, which it
 * leaves to io.rong.imlib.RongIMClient; the chat screens' members are to be added as the rest of
 * the chat replacement is written.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    /** Application context from init, null before it. */
    private static Context appContext;

    private RongIM() {
    }

    /**
     * Sets up the kit for the application of context. Calling it again is harmless.
     */
    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The one kit instance (also before init).
     */
    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Connects with token; the outcome reaches callback on the main thread (see RongIMClient.connect).
     */
    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
        return INSTANCE;
    }

    /**
     * Closes the connection, keeping the user.
     */
    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /**
     * Closes the connection and forgets the user.
     */
    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
