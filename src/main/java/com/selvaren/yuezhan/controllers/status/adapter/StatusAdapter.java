/*
 * Shows a list of status cards through YZRecyclerAdapter, which asks it for the basic item count,
 * type, holder and binding. Every card is a StatusViewHolder built without a like listener and
 * bound with clicks enabled, so tapping a card opens its detail screen. The adapter holds the
 * caller's list by reference, so the caller's changes appear after a notify.
 */
package com.selvaren.yuezhan.controllers.status.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.status.holder.StatusViewHolder;
import com.selvaren.yuezhan.models.team.StatusItem;

import java.util.List;

public class StatusAdapter extends YZRecyclerAdapter {
    Context context;
    private List<StatusItem> items;

    public StatusAdapter(Context theContext, List<StatusItem> itemList) {
        context = theContext;
        items = itemList;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // All cards share the single view type 0.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View teamStateView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_status_card, parent, false);
        return new StatusViewHolder(teamStateView, null);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Positions at or past the end of the list are left unbound.
        if (position >= items.size()) return;
        if (viewHolder instanceof StatusViewHolder) {
            StatusViewHolder holder = (StatusViewHolder) viewHolder;
            StatusItem statusItem = items.get(position);
            holder.initData(context, statusItem, true);
        }
    }
}
