/*
 * Sets the team of a history game from a tapped team row. The row's Team id is written to the
 * game, and then the list redraws.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.models.home.Team;

class TeamItemClickListener2 implements View.OnClickListener {
    final CreateHistoryGameActivity.HistoryCreateAdapter.TeamItemHolder holder;
    final CreateHistoryGameActivity.HistoryCreateAdapter adapter;

    TeamItemClickListener2(CreateHistoryGameActivity.HistoryCreateAdapter.TeamItemHolder teamItemHolder,
            CreateHistoryGameActivity.HistoryCreateAdapter historyCreateAdapter) {
        this.holder = teamItemHolder;
        this.adapter = historyCreateAdapter;
    }

    @Override
    public void onClick(View view) {
        // The current adapter position is stored in the holder's x and used to fetch the row's
        // data.
        this.holder.x = this.holder.getAdapterPosition();
        Team team = (Team) this.holder.adapter.activity.mItemList.get(this.holder.x).getData();
        // Team ids arrive as strings and are parsed to int, so the string must be a decimal
        // integer such as "42".
        this.holder.adapter.activity.historyGame.setTeam_id(Integer.parseInt(team.getTeam_id()));
        this.holder.adapter.activity.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
