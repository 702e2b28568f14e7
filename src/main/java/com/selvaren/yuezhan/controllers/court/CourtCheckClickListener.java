package com.selvaren.yuezhan.controllers.court;

import android.view.View;

import com.selvaren.yuezhan.models.Court;

/**
 * Toggles one court of the multi selector.
 */
class CourtCheckClickListener implements View.OnClickListener {
    final CourtMultiSelectorActivity activity;
    final Court court;

    CourtCheckClickListener(CourtMultiSelectorActivity activity, Court court) {
        this.activity = activity;
        this.court = court;
    }

    @Override
    public void onClick(View v) {
        activity.toggle(court);
    }
}
