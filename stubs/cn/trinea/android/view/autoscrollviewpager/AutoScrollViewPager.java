/*
 * Stand-in for the Android Auto Scroll ViewPager library (not served by any Maven registry); not
 * the real library. The app uses it only as a ViewPager (built from layouts, paged by its own
 * code), so only the constructors are here: none of the auto-scroll members is called.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
