/*
 * Opens the city picker from CreateTeamActivity when tapped. The ordinal of the SELECT_CITY
 * constant is passed as the request code, so the picked city's result can be matched when it
 * returns.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.controllers.common.activity.CitySelectorActivity;

class CitySelectClickListener implements View.OnClickListener {
    final CreateTeamActivity activity;

    CitySelectClickListener(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CitySelectorActivity.startInstance(this.activity.mContext, Constants.RequestCode.SELECT_CITY.ordinal(), true);
    }
}
