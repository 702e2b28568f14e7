/*
 * Supplies the indicator color for the sliding tab strip. Every tab position gets the same
 * tabsScrollColor resource, resolved through ContextCompat against the fragment's context.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.support.v4.content.ContextCompat;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.customview.SlidingTabLayout;

class InvitationTabColorizer implements SlidingTabLayout.TabColorizer {

    final InvitationMainFragment fragment;

    InvitationTabColorizer(InvitationMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getIndicatorColor(int position) {
        return ContextCompat.getColor(fragment.mContext, R.color.tabsScrollColor);
    }
}
