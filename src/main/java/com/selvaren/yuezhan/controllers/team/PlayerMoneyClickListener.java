/*
 * Opens the per-player finance detail screen for a row, passing the row's player id and the
 * activity's team id as extras. It starts that screen without asking for a result.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.models.team.TeamMoney;

class PlayerMoneyClickListener implements View.OnClickListener {
    final TeamMoneyActivity.TeamMoneyListAdapter adapter;
    final TeamMoney money;

    PlayerMoneyClickListener(TeamMoneyActivity.TeamMoneyListAdapter teamMoneyListAdapter, TeamMoney moneyItem) {
        this.adapter = teamMoneyListAdapter;
        this.money = moneyItem;
    }

    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity.mContext, PlayerMoneyInfoActivity.class);
        intent.putExtra("player_id", money.getPlayer_id());
        intent.putExtra("team_id", adapter.activity.teamId);
        adapter.activity.startActivity(intent);
    }
}
