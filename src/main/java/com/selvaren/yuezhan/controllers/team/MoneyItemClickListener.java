/*
 * Handles a tap on a finance row. Users without manage or add rights get no response. In select
 * mode the tap toggles the row's check box and updates the selection; otherwise the tapped item is
 * marked checked and the add-money screen opens with the whole list, so that item arrives
 * preselected.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.models.team.TeamMoney;

class MoneyItemClickListener implements View.OnClickListener {
    final TeamMoneyActivity.TeamMoneyListAdapter adapter;
    final TeamMoneyActivity.TeamMoneyListAdapter.ViewHolder holder;
    final TeamMoney money;

    MoneyItemClickListener(TeamMoneyActivity.TeamMoneyListAdapter teamMoneyListAdapter, TeamMoneyActivity.TeamMoneyListAdapter.ViewHolder viewHolder, TeamMoney moneyItem) {
        this.adapter = teamMoneyListAdapter;
        this.holder = viewHolder;
        this.money = moneyItem;
    }

    public void onClick(View v) {
        if (adapter.activity.canManage || adapter.activity.canAdd) {
            if (adapter.activity.isSelectMode) {
                // A row tap does not flip the box by itself, so it is flipped here before being
                // passed to updateCheck, the same call a direct check-box tap makes.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                adapter.updateCheck(money, holder.checkBox);
                return;
            }
            money.setIsCheck(true);
            Intent intent = new Intent(adapter.activity.mContext, AddMoneyActivity.class);
            intent.putExtra("itemList", adapter.activity.moneyList);
            intent.putExtra("teamId", adapter.activity.teamId);
            adapter.activity.startActivityForResult(intent, Constants.RequestCode.ADD_FINANCE.ordinal());
        }
    }
}
