/*
 * Opens the team's main screen when the team logo on a status card is tapped. It passes the team
 * id parsed from its string form and the team_name value; a non-numeric id throws
 * NumberFormatException.
 */
package com.selvaren.yuezhan.controllers.status.holder;

import android.content.Context;
import android.view.View;

import com.selvaren.yuezhan.controllers.team.TeamMainActivity;
import com.selvaren.yuezhan.models.team.StatusItem;

class TeamAvatarClickListener implements View.OnClickListener {
    final StatusViewHolder holder;
    final Context context;
    final StatusItem item;

    TeamAvatarClickListener(StatusViewHolder statusViewHolder, Context theContext, StatusItem theItem) {
        holder = statusViewHolder;
        context = theContext;
        item = theItem;
    }

    @Override
    public void onClick(View v) {
        TeamMainActivity.startInstance(context, Integer.parseInt(item.getTeam().getTeam_id()), item.getTeam().getTeam_name());
    }
}
