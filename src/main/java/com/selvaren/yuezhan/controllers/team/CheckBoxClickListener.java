/*
 * Forwards a tap on a row's check box to the list adapter's updateCheck, passing that row's money
 * item together with the same check box, the same call a row tap makes in select mode.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.models.team.TeamMoney;

class CheckBoxClickListener implements View.OnClickListener {
    final TeamMoneyActivity.TeamMoneyListAdapter adapter;
    final TeamMoney money;
    final TeamMoneyActivity.TeamMoneyListAdapter.ViewHolder holder;

    CheckBoxClickListener(TeamMoneyActivity.TeamMoneyListAdapter teamMoneyListAdapter, TeamMoney moneyItem, TeamMoneyActivity.TeamMoneyListAdapter.ViewHolder viewHolder) {
        this.adapter = teamMoneyListAdapter;
        this.money = moneyItem;
        this.holder = viewHolder;
    }

    public void onClick(View view) {
        adapter.updateCheck(money, holder.checkBox);
    }
}
