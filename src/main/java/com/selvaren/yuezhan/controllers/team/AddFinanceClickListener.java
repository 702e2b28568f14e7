/*
 * Opens the add-finance screen with the team's money list, but only after at least one player is
 * selected; with none selected it shows a Snackbar prompt and goes no further.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.selvaren.yuezhan.Constants;

class AddFinanceClickListener implements View.OnClickListener {
    final TeamMoneyActivity activity;

    AddFinanceClickListener(TeamMoneyActivity teamMoneyActivity) {
        this.activity = teamMoneyActivity;
    }

    public void onClick(View view) {
        // selectedCount is a field on the activity, and zero means no player is ticked, so there
        // is nothing to add money for.
        if (activity.selectedCount == 0) {
            Snackbar.make(activity.mTvAddDataAll, "请选择球员", Snackbar.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(activity.mContext, AddMoneyActivity.class);
            intent.putExtra("itemList", activity.moneyList);
            intent.putExtra("teamId", activity.teamId);
            activity.startActivityForResult(intent, Constants.RequestCode.ADD_FINANCE.ordinal());
        }
    }
}
