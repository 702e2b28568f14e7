/*
 * Handles a choice in the team dialog. The index equal to createTeamIndex opens the create-team
 * screen, the index equal to teamListIndex opens the team list, and any other index does nothing.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvaren.yuezhan.controllers.team.CreateTeamActivity;
import com.selvaren.yuezhan.controllers.team.TeamListActivity;

class TeamChoiceDialogListener implements DialogInterface.OnClickListener {
    final InvitationListFragment fragment;

    TeamChoiceDialogListener(InvitationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // Indices are compared with fields on the fragment rather than fixed numbers, so the
        // mapping follows the values the fragment stores there.
        if (which == fragment.createTeamIndex) {//点击了创建球队
            CreateTeamActivity.startInstance(fragment.mContext, fragment, null);
        } else if (which == fragment.teamListIndex) {//点击了球队列表
            intent.setClass(fragment.mContext, TeamListActivity.class);
            fragment.startActivity(intent);
        }
    }
}
