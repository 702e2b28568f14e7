/*
 * Page-change listener for the invitation main fragment's pager. All three callbacks have empty
 * bodies, so scrolling or selecting a page does nothing here.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.support.v4.view.ViewPager;

class InvitationPageChangeListener implements ViewPager.OnPageChangeListener {
    final InvitationMainFragment fragment;

    InvitationPageChangeListener(InvitationMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
