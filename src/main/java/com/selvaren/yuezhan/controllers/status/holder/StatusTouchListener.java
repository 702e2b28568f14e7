/*
 * Watches touches on a card's photo grid so that releasing on empty grid space, where no photo
 * lies under the finger, opens the status detail screen. It reads the holder's current statusItem
 * at that moment. It always returns false, so photo taps still reach their cells.
 */
package com.selvaren.yuezhan.controllers.status.holder;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.selvaren.yuezhan.controllers.status.activity.StatusDetailActivity;

class StatusTouchListener implements RecyclerView.OnItemTouchListener {
    final StatusViewHolder holder;

    StatusTouchListener(StatusViewHolder statusViewHolder) {
        holder = statusViewHolder;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                StatusDetailActivity.startInstance(rv.getContext(), Integer.parseInt(holder.statusItem.getStatus_id()), null);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
