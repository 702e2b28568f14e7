/*
 * Makes the second team option the selected one. selectedOption must be set before
 * updateSelectedOption so the update reads the new choice.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

class TeamOptionTwoClickListener implements View.OnClickListener {
    final CreateTeamActivity activity;

    TeamOptionTwoClickListener(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedOption = this.activity.optionTwo;
        this.activity.updateSelectedOption();
    }
}
