/*
 * Runnable that pages an auto-scroll view pager on a timer. Every five seconds it picks the next
 * page index, going back to 0 once lastItem is reached, and posts a PageSwitchTask built from this
 * runnable to the activity's UI thread. The loop runs until the application's isStop flag is true,
 * and does nothing when no activity was given.
 */
package com.selvaren.yuezhan.utils;

import android.support.v4.app.FragmentActivity;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.selvaren.yuezhan.YuezhanApplication;

public class PagerThread implements Runnable {
    AutoScrollViewPager viewPager;
    /**
     * Highest page index; reaching it sends the next step back to 0.
     */
    int lastItem;
    int currentItem; //当前页
    FragmentActivity activity;

    public YuezhanApplication getApplication (){
        if (activity != null){
            return (YuezhanApplication) activity.getApplicationContext();
        }
        return null;
    }
    public PagerThread(AutoScrollViewPager viewPager,int lastItem,FragmentActivity fragmentActivity) {
        this.viewPager = viewPager;
        this.lastItem = lastItem;
        this.activity = fragmentActivity;
    }

    @Override
    public void run(){
        if (getApplication() != null){
            while (!getApplication().isStop) {
                try {
                    //在这里设置发动轮播的间隔时间，单位为毫秒
                    Thread.sleep(5000);
                    // The wrap check reads the stored currentItem, but the advance reads the
                    // pager's live position, so stepping continues from whatever page is showing.
                    // With lastItem 3, a stored 3 goes to 0; otherwise pager position 1 gives 2.
                    if (currentItem >= lastItem) {
                        currentItem = 0;
                    } else {
                        //当前点+1
                        currentItem = viewPager.getCurrentItem() + 1;
                    }
                    //在UI线程切换页面
                    activity.runOnUiThread(new PageSwitchTask(this));
                } catch (InterruptedException e) {
                    // An interrupt is printed and the loop goes on; only isStop ends it.
                    e.printStackTrace();
                }
            }
        }
    }
}
