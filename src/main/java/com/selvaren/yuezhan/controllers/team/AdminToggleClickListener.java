/*
 * Handles a tap on a player's admin toggle by sending the request that flips the current flag:
 * unset for an admin, set otherwise. A progress dialog opens before the call and goes to the
 * callback, which closes it and updates the shared Player.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.models.team.Player;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

class AdminToggleClickListener implements View.OnClickListener {

    final PlayersActivity.PlayerAdapter adapter;

    final Player player;

    AdminToggleClickListener(PlayersActivity.PlayerAdapter adapter, Player player) {
        this.adapter = adapter;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // The local flag changes only when a callback reports success, so a failed request leaves
        // the toggle state as it was.
        if (player.is_admin()) {
            MaterialDialog dialog = SystemUtil.showMtrlProgress(adapter.activity.mContext);
            APITeamRequest.unsetAdmin(adapter.activity.mContext, adapter.activity.teamId,
                    StringUtil.intValue(player.getPlayer_id()), new AdminUnsetCallback(this, dialog));
        } else {
            MaterialDialog dialog = SystemUtil.showMtrlProgress(adapter.activity.mContext);
            APITeamRequest.setAdmin(adapter.activity.mContext, adapter.activity.teamId, StringUtil.intValue(player.getPlayer_id()),
                    new AdminSetCallback(this, dialog));
        }
    }
}
