/*
 * Opens the team's main screen when the team name on a status card is tapped, the same launch the
 * logo tap makes: the team id parsed to an int and the team_name value. The name shown on the card
 * comes from getName instead.
 */
package com.selvaren.yuezhan.controllers.status.holder;

import android.content.Context;
import android.view.View;

import com.selvaren.yuezhan.controllers.team.TeamMainActivity;
import com.selvaren.yuezhan.models.team.StatusItem;

class TeamNameClickListener implements View.OnClickListener {
    final StatusViewHolder holder;
    final Context context;
    final StatusItem item;

    TeamNameClickListener(StatusViewHolder statusViewHolder, Context theContext, StatusItem theItem) {
        holder = statusViewHolder;
        context = theContext;
        item = theItem;
    }

    @Override
    public void onClick(View v) {
        TeamMainActivity.startInstance(context, Integer.parseInt(item.getTeam().getTeam_id()), item.getTeam().getTeam_name());
    }
}
