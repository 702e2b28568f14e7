package com.selvaren.yuezhan.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The app's ViewPager, used by the login screen's login/register pages.
 */
public class YzViewPager extends ViewPager {
    public YzViewPager(Context context) {
        super(context);
    }

    public YzViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
