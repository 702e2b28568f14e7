/*
 * Selects a team on the challenge screen by storing its id in teamId, then redraws only the team
 * rows so each can show the new selection.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.utils.StringUtil;

class TeamSelectClickListener implements View.OnClickListener {

    /**
     * 确认选择球队
     */
    final InvitationChallegeActivity.InvitationChallegeAdapter adapter;
    final Team team;

    /**
     * 确认选择
     */
    TeamSelectClickListener(InvitationChallegeActivity.InvitationChallegeAdapter adapter, Team team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.teamId = StringUtil.intValue(team.getTeam_id());
        // Notifies each item whose view type is VIEW_TYPE_TEAM; for example, if rows 0 and 2 are
        // team rows, only those two are rebound.
        for (int i = 0; i < this.adapter.activity.items.size(); i++) {
            if (this.adapter.activity.items.get(i).getViewType() == InvitationChallegeActivity.ViewType.VIEW_TYPE_TEAM.ordinal()) {
                this.adapter.activity.recyclerView.getAdapter().notifyItemChanged(i);
            }
        }
    }
}
