/*
 * Opens the status detail screen for the card's status when the card is tapped. It passes the
 * status id parsed from its string form and null as the third argument; a non-numeric id throws
 * NumberFormatException.
 */
package com.selvaren.yuezhan.controllers.status.holder;

import android.content.Context;
import android.view.View;

import com.selvaren.yuezhan.controllers.status.activity.StatusDetailActivity;
import com.selvaren.yuezhan.models.team.StatusItem;

class StatusCardClickListener implements View.OnClickListener {
    final StatusViewHolder holder;
    final Context context;
    final StatusItem item;

    StatusCardClickListener(StatusViewHolder statusViewHolder, Context theContext, StatusItem theItem) {
        holder = statusViewHolder;
        context = theContext;
        item = theItem;
    }

    @Override
    public void onClick(View v) {
        StatusDetailActivity.startInstance(context, Integer.parseInt(item.getStatus_id()), null);
    }
}
