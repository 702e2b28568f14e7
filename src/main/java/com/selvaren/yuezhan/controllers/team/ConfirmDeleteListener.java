/*
 * Runs when the user confirms the delete dialog raised by a long press on a virtual player row,
 * and asks the activity to delete that player by its player id.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final VirtualPlayerLongClickListener listener;

    ConfirmDeleteListener(VirtualPlayerLongClickListener virtualPlayerLongClickListener) {
        this.listener = virtualPlayerLongClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        listener.adapter.activity.deleteVirtualPlayer(listener.money.getPlayer_id());
    }
}
