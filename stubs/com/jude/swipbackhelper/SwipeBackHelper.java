/*
 * Stand-in for the SwipeBackHelper library (swipe-right-to-close for activities; not served by any
 * Maven registry); not the real library. It keeps one SwipeBackPage per live activity between the
 * onCreate and onDestroy hooks; the swipe gesture itself is not rebuilt, so pages only hold their
 * settings.
 */
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class SwipeBackHelper {

    /** Pages of the live activities, oldest first. Touched on the main thread only. */
    private static final List<SwipeBackPage> PAGES = new ArrayList<>();

    private SwipeBackHelper() {
    }

    /**
     * Registers a page for activity; call from Activity.onCreate.
     */
    public static void onCreate(Activity activity) {
        if (find(activity) == null) {
            PAGES.add(new SwipeBackPage(activity));
        }
    }

    /**
     * Called from Activity.onPostCreate, where the real library wraps the window in its swipe
     * layout. Here there is no layout to attach: it only checks that onCreate registered the page.
     */
    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity);
    }

    /**
     * Forgets the page of activity; call from Activity.onDestroy.
     */
    public static void onDestroy(Activity activity) {
        SwipeBackPage page = find(activity);
        if (page != null) {
            PAGES.remove(page);
        }
    }

    /**
     * The page of activity.
     *
     * @throws IllegalStateException when onCreate was not called for activity
     */
    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = find(activity);
        if (page == null) {
            throw new IllegalStateException("SwipeBackHelper.onCreate(activity) was not called for " + activity);
        }
        return page;
    }

    private static SwipeBackPage find(Activity activity) {
        for (int i = PAGES.size() - 1; i >= 0; i--) {
            if (PAGES.get(i).activity == activity) {
                return PAGES.get(i);
            }
        }
        return null;
    }
}
