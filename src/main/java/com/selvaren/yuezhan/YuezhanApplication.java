/*
 * Initialises Timber debug logging, the ActiveAndroid database, Fresco image loading and the
 * RongIM chat client once per process, then registers an activity lifecycle tracker and a Home key
 * receiver. The tracker keeps a count of live MainTabActivity instances, which
 * isMainActivityRunning reads so callers can decide whether to call startMainActivity.
 * startMainActivity raises isRestart before it launches the screen. A pushed message link is
 * stored by one caller and read back later by another. touchHome, out_time and isStop are never
 * written in this class.
 */
package com.selvaren.yuezhan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import com.activeandroid.ActiveAndroid;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.selvaren.yuezhan.controllers.base.HomeWatcherReceiver;

import io.rong.imkit.RongIM;
import timber.log.Timber;

/**
 * Application: sets up the database, image loading, logging and chat client, watches the Home key
 * and knows whether the main screen is running (push and chat links start it when it isn't).
 */
public class YuezhanApplication extends Application {
    public boolean touchHome = false;
    public long out_time;
    public boolean isStop = false;
    public boolean isRestart = false;

    /**
     * Kept in memory only, so it is null again after the process is recreated.
     */
    private Uri lastPushMessageIntentData;
    private HomeWatcherReceiver homeKeyReceiver;
    /**
     * A count rather than a flag, because a new MainTabActivity can be created before the old one
     * is destroyed.
     */
    private int mainActivityCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        ActiveAndroid.initialize(this);
        Fresco.initialize(this);
        RongIM.init(this);
        // Registered in onCreate, before any activity exists, so no MainTabActivity creation is
        // missed.
        registerActivityLifecycleCallbacks(new MainActivityTracker());
        registerHomeKeyReceiver();
    }

    public boolean isMainActivityRunning() {
        return mainActivityCount > 0;
    }

    public void startMainActivity() {
        // Set to true here and never cleared in this class.
        isRestart = true;
        Intent intent = new Intent(this, MainTabActivity.class);
        // Starting an activity from the Application context, which is not an activity, requires
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void setLastPushMessageIntentData(Uri data) {
        lastPushMessageIntentData = data;
    }

    public Uri getLastPushMessageIntentData() {
        return lastPushMessageIntentData;
    }

    public void registerHomeKeyReceiver() {
        // The system broadcasts CLOSE_SYSTEM_DIALOGS when the Home key or the recent-apps key is
        // pressed.
        homeKeyReceiver = new HomeWatcherReceiver();
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregisterHomeKeyReceiver() {
        // The null check makes a second call do nothing; unregistering a receiver that is not
        // registered would throw IllegalArgumentException.
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    private class MainActivityTracker implements ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Counting on create and destroy, not on start and stop, means a main screen sitting
            // in the background still counts as running.
            if (activity instanceof MainTabActivity) mainActivityCount++;
        }
        @Override public void onActivityDestroyed(Activity activity) {
            if (activity instanceof MainTabActivity) mainActivityCount--;
        }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    }
}
