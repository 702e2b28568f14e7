/*
 * Handles a long press on a finance row: for users with manage or add rights it may offer to
 * delete a virtual player's account, and it reports the press as consumed only for those users.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.models.team.TeamMoney;
import com.selvaren.yuezhan.utils.SystemUtil;

class VirtualPlayerLongClickListener implements View.OnLongClickListener {
    final TeamMoneyActivity.TeamMoneyListAdapter adapter;
    final TeamMoney money;

    VirtualPlayerLongClickListener(TeamMoneyActivity.TeamMoneyListAdapter teamMoneyListAdapter, TeamMoney moneyItem) {
        this.adapter = teamMoneyListAdapter;
        this.money = moneyItem;
    }

    public boolean onLongClick(View v) {
        if (adapter.activity.canManage || adapter.activity.canAdd) {
            // The condition reduces to not in select mode and the player is virtual; in any other
            // case the press is still consumed but no dialog appears.
            if (!(adapter.activity.isSelectMode || !money.is_virtual)) {
                SystemUtil.showMtrlDialogEvent(adapter.activity.mContext, "确定删除虚拟球员账户吗?", null, new ConfirmDeleteListener(this));
            }
            return true;
        }
        else {
            return false;
        }
    }
}
