/*
 * Moves the thread's viewPager to its currentItem, reading that value when run rather than when
 * created.
 */
package com.selvaren.yuezhan.utils;

class PageSwitchTask implements Runnable {

    final PagerThread thread;

    PageSwitchTask(PagerThread activity) {
        this.thread = activity;
    }

    @Override
    public void run() {
        thread.viewPager.setCurrentItem(thread.currentItem);
    }
}
