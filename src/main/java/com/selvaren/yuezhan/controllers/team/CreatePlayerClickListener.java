/*
 * Shows the dialog for creating a player, building it on the first tap and reusing it afterwards.
 * The dialog and its three views are stored on the activity, which is also set as their click
 * listener, so the activity handles the submit tap and reads the entered name and amount.
 */
package com.selvaren.yuezhan.controllers.team;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selvaren.yuezhan.R;

class CreatePlayerClickListener implements View.OnClickListener {
    final TeamMoneyActivity.TeamMoneyListAdapter adapter;

    CreatePlayerClickListener(TeamMoneyActivity.TeamMoneyListAdapter teamMoneyListAdapter) {
        this.adapter = teamMoneyListAdapter;
    }

    public void onClick(View v) {
        // First tap: no dialog exists yet, so it is built, wired and shown here; later taps skip
        // this block.
        if (adapter.activity.createPlayerDialog == null) {
            adapter.activity.createPlayerDialog = new Dialog(adapter.activity.mContext);
            // Feature 1 is Window.FEATURE_NO_TITLE, and Android requires window features to be
            // requested before setContentView.
            adapter.activity.createPlayerDialog.requestWindowFeature(1);
            adapter.activity.createPlayerDialog.setContentView(R.layout.ly_dialog_create_player);
            adapter.activity.tvSubmitCreatePlayer = (TextView) adapter.activity.createPlayerDialog.findViewById(R.id.tvSubmitCreatePlayer);
            adapter.activity.edtNameCreatePlayer = (TextView) adapter.activity.createPlayerDialog.findViewById(R.id.edtNameCreatePlayer);
            adapter.activity.edtMoneyCreatePlayer = (TextView) adapter.activity.createPlayerDialog.findViewById(R.id.edtMoneyCreatePlayer);
            adapter.activity.tvSubmitCreatePlayer.setOnClickListener(adapter.activity);
            adapter.activity.edtNameCreatePlayer.setOnClickListener(adapter.activity);
            adapter.activity.edtMoneyCreatePlayer.setOnClickListener(adapter.activity);
            adapter.activity.createPlayerDialog.show();
            return;
        }
        // On reuse the two input fields are cleared so the previous entry does not carry over.
        adapter.activity.createPlayerDialog.show();
        adapter.activity.edtNameCreatePlayer.setText("");
        adapter.activity.edtMoneyCreatePlayer.setText("");
    }
}
