/*
 * Handles the list dialog that ChallengeClickListener shows to users with no team. Item 0 opens
 * team creation, item 1 opens the team list so the user can join a team, and any other index does
 * nothing.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvaren.yuezhan.controllers.team.CreateTeamActivity;
import com.selvaren.yuezhan.controllers.team.TeamListActivity;

class CreateOrJoinTeamDialogListener implements DialogInterface.OnClickListener {
    final ChallengeClickListener parentListener;

    CreateOrJoinTeamDialogListener(ChallengeClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // These indexes follow the order of entries in R.array.add_play_list, so reordering that
        // array changes which screen opens.
        if (which == 0) {
            //创建球队
            CreateTeamActivity.startInstance(parentListener.adapter.activity.mContext, null, null);
        } else if (which == 1) {
            //加入球队
            Intent intent = new Intent(parentListener.adapter.activity.mContext, TeamListActivity.class);
            parentListener.adapter.activity.startActivity(intent);
        }
    }
}
