/*
 * Handles a choice in the status list's team dialog. The item equal to fragment.startIndex opens
 * team creation, the item equal to fragment.pageIndex opens the team list, and any other index
 * does nothing.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvaren.yuezhan.controllers.team.CreateTeamActivity;
import com.selvaren.yuezhan.controllers.team.TeamListActivity;

class TeamChoiceClickListener implements DialogInterface.OnClickListener {

    final StatusListFragment fragment;

    TeamChoiceClickListener(StatusListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The Intent is used only in the team-list branch. Team creation goes through
        // CreateTeamActivity.startInstance with null arguments.
        Intent intent = new Intent();
        if (i == fragment.startIndex) {
            CreateTeamActivity.startInstance(fragment.mContext, null, null);
        } else if (i == fragment.pageIndex) {
            intent.setClass(fragment.mContext, TeamListActivity.class);
            fragment.startActivity(intent);
        }
    }
}
