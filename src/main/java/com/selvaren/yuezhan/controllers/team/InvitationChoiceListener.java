/*
 * Handles a pick in the dialog shown to a user with no team. The chosen index is compared with the
 * activity's option indices to open either team creation or the team list.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.DialogInterface;
import android.content.Intent;

class InvitationChoiceListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // An index matching neither option leaves the pick with no effect.
        if (which == clickListener.activity.optionCreateTeam) {
            CreateTeamActivity.startInstance(clickListener.activity.mContext, null, null);
        } else if (which == clickListener.activity.optionTeamList) {
            intent.setClass(clickListener.activity.mContext, TeamListActivity.class);
            clickListener.activity.startActivity(intent);
        }
    }

    InvitationChoiceListener(InvitationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    final InvitationClickListener clickListener;
}
