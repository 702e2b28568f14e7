/*
 * Handles the challenge button on the invitation detail screen by reading the logged-in user's
 * teams. When there are none, it shows a list dialog offering to create or join a team. Otherwise
 * it opens InvitationChallegeActivity for the current invitation with the INVITATION_CHALLEGE
 * request code.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

class ChallengeClickListener implements View.OnClickListener {
    final InvitationDetailActivity.InvitationDetailAdapter adapter;

    ChallengeClickListener(InvitationDetailActivity.InvitationDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        List<Team> myTeams = LoginUser.getInstance(adapter.activity.mContext).teams;
        // A null list and an empty list are treated alike, because a user without a team cannot
        // apply to challenge.
        if (myTeams == null || myTeams.size() == 0) {
            SystemUtil.showMtrlDialogListEvent(adapter.activity.mContext, "无法申请应战", "您需要先加入一只球队才能申请应战", R.array.add_play_list,
                    new CreateOrJoinTeamDialogListener(this));
        } else {

            // The enum ordinal serves as the request code, so reordering Constants.RequestCode
            // changes its value.
            InvitationChallegeActivity.startInstance(adapter.activity.mContext,
                    adapter.activity.invitationId, Constants.RequestCode.INVITATION_CHALLEGE.ordinal());
        }
    }
}
