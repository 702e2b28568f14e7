/*
 * Keeps the empty state in step with the adapter when data changes. With no basic items it shows
 * the configured empty view in place of the list, or falls back to the adapter's blank footer.
 * With items it swaps the list back in.
 */
package com.selvaren.yuezhan.controllers.common.view.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class EmptyViewDataObserver extends RecyclerView.AdapterDataObserver {
    final YZRecyclerView recyclerView;
    final YZRecyclerAdapter adapter;

    EmptyViewDataObserver(YZRecyclerView recyclerView, YZRecyclerAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /**
     * Only whole-data notifications reach this check. Range notifications such as item inserts
     * keep the base class's empty handlers, so they do not refresh the empty state.
     */
    @Override
    public void onChanged() {
        super.onChanged();
        if (adapter.getBasicItemCount() == 0) {
            if (recyclerView.emptyView != null) {
                recyclerView.emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                // Without an empty view, the blank footer becomes the only row, because BLANK
                // makes getItemCount return 0 + 1.
                recyclerView.showBlank();
            }
        } else {
            if (recyclerView.emptyView != null) {
                recyclerView.emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
