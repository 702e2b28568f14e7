/*
 * Makes the first team option the selected one. selectedOption must be set before
 * updateSelectedOption so the update reads the new choice.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

class TeamOptionOneClickListener implements View.OnClickListener {
    final CreateTeamActivity activity;

    TeamOptionOneClickListener(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedOption = this.activity.optionOne;
        this.activity.updateSelectedOption();
    }
}
