/*
 * Clears the activity's selection and then redraws the list; this order makes the redraw show the
 * cleared state.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final TeamMoneyActivity activity;

    ReloadClickListener(TeamMoneyActivity teamMoneyActivity) {
        this.activity = teamMoneyActivity;
    }

    public void onClick(View view) {
        activity.resetSelection();
        activity.refreshList();
    }
}
