/*
 * Sizes the photo grid's RecyclerView to fit every row, from a pre-draw callback that runs once
 * the first cell has a measured height. The cell's tag marks that the resize is done, so later
 * frames skip it. Returning true lets every draw go ahead.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class AddPicPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final CreateStatusActivity.AddPicAdapter adapter;
    final CreateStatusActivity.AddPicAdapter.ViewHolder holder;

    AddPicPreDrawListener(CreateStatusActivity.AddPicAdapter adapter, CreateStatusActivity.AddPicAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        if (holder.picView.getTag() == null) {
            int height = holder.picView.getHeight();

            // The cell count includes the add cell unless the grid is already full.
            int picNum = adapter.activity.picList.size() == adapter.activity.maxPicCount ? adapter.activity.maxPicCount : (adapter.activity.picList.size() + 1);

            // Finds the largest i not above picNum with (i - 1) divisible by 4, and uses i / 4 + 1
            // rows, each adding 10 px. Example: picNum 6 gives i 5, so 2 rows and a height of (h +
            // 10) * 2.
            if (picNum > 4) {
                for (int i = picNum; i > 0; i--) {
                    if ((i - 1) % 4 == 0) {
                        int picRow = i / 4 + 1;
                        height = (height + 10) * picRow;
                        break;
                    }
                }
                adapter.activity.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height));
            } else {
                // Up to four cells fit on one row, so only a 20 px margin is added.
                adapter.activity.recyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height + 20));
            }
            holder.picView.setTag(true);
        }
        return true;
    }
}
