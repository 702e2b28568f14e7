/*
 * Listens for system-dialog-close broadcasts and reacts only when their reason extra is the home
 * key, marking touchHome on the application and recording the time in out_time. The other known
 * reasons are only logged. YZBaseFragmentActivity.onResume resets touchHome, so out_time holds the
 * moment of the first home press since an activity last came to the front.
 */
package com.selvaren.yuezhan.controllers.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selvaren.yuezhan.YuezhanApplication;

import java.util.Date;

public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String TAG="HomeReceiver";
    private static final String EXTRA_REASON = "reason";
    private static final String REASON_RECENT_APPS = "recentapps";
    private static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_LOCK = "lock";
    private static final String REASON_ASSIST = "assist";
    private YuezhanApplication app = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "onReceive: action: " + action);
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {

            // android.intent.action.CLOSE_SYSTEM_DIALOGS
            String reason = intent.getStringExtra(EXTRA_REASON);
            Log.i(TAG, "reason: " + reason);

            // A broadcast without a reason extra is ignored after logging.
            if (reason != null) {
                switch (reason) {
                    case REASON_HOME_KEY:
                        Log.i(TAG, REASON_HOME_KEY);
                        // The application is fetched once and cached in the field for later
                        // broadcasts.
                        if(app==null) app =(YuezhanApplication)context.getApplicationContext();
                        // Only the first home press while the flag is unset sets out_time, so
                        // repeated presses keep the earlier timestamp. That value is in
                        // milliseconds since the epoch, from Date.getTime.
                        if(!app.touchHome) {
                            Date d = new Date();
                            app.touchHome = true;
                            app.out_time=d.getTime();
                        }
                        break;

                    case REASON_RECENT_APPS:
                        Log.i(TAG, "long press home key or activity switch");
                        break;

                    case REASON_LOCK:
                        Log.i(TAG, "lock");
                        break;

                    case REASON_ASSIST:
                        Log.i(TAG, "assist");
                        break;
                }
            }

        }
    }

}
