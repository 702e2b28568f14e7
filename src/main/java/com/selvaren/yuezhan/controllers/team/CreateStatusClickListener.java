/*
 * On click, starts CreateStatusActivity for the host activity's team, using the ordinal of
 * CREATE_STATUS as the request code so the result can be matched to this request.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.controllers.status.activity.CreateStatusActivity;

class CreateStatusClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        CreateStatusActivity.startInstance(activity.mContext, activity.teamId, Constants.RequestCode.CREATE_STATUS.ordinal());
    }

    CreateStatusClickListener(TeamMainActivity activity) {
        this.activity = activity;
    }

    final TeamMainActivity activity;
}
