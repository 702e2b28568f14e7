/*
 * Colours the sliding tab strip's indicator with the same primary colour for every tab. The
 * position argument is ignored, and the colour is resolved from the activity context on each call.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.v4.content.ContextCompat;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.customview.SlidingTabLayout;

class TabIndicatorColorizer implements SlidingTabLayout.TabColorizer {

    final GameDetailActivity activity;

    TabIndicatorColorizer(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorColor(int position) {
        return ContextCompat.getColor(activity.mContext, R.color.color_primary);
    }

}
