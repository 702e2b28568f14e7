/*
 * Sets from the tapped row whether the team played at home. The row's data is a Boolean that
 * becomes CreateHistoryGameActivity.isHome.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

class IsHomeClickListener implements View.OnClickListener {
    final CreateHistoryGameActivity.HistoryCreateAdapter.IsHomeItemHolder holder;
    final CreateHistoryGameActivity.HistoryCreateAdapter adapter;

    IsHomeClickListener(CreateHistoryGameActivity.HistoryCreateAdapter.IsHomeItemHolder isHomeItemHolder,
            CreateHistoryGameActivity.HistoryCreateAdapter historyCreateAdapter) {
        this.holder = isHomeItemHolder;
        this.adapter = historyCreateAdapter;
    }

    @Override
    public void onClick(View view) {
        int x = this.holder.getAdapterPosition();
        this.holder.adapter.activity.isHome = (Boolean) this.holder.adapter.activity.mItemList.get(x).getData();
        // The whole list redraws, so every row reflects the new choice.
        this.holder.adapter.activity.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
