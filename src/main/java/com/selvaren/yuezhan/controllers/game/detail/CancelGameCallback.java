/*
 * Completes a game-cancel request. On either outcome the progress dialog is dismissed first.
 * Success reloads the game detail and records result code 2 with the game id; failure shows the
 * JSON error as a snackbar.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

class CancelGameCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final CancelGameClickListener parent;
    final MaterialDialog dialog;

    CancelGameCallback(CancelGameClickListener parent, MaterialDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object status, Object body) {
        dialog.dismiss();
        parent.activity.loadGameDetail(parent.activity.gameId);
        Intent i = new Intent();
        i.putExtra("gameId", parent.activity.gameId);
        // The result only reaches the caller once this activity finishes, and the extra tells it
        // which game changed.
        parent.activity.setResult(2, i);
    }

    @Override
    public void onFailure(Object status, Object error) {
        dialog.dismiss();
        SystemUtil.showError(parent.activity.mContext, SystemUtil.ShowAs.SHOW_AS_SNACKBAR, R.string.error_game_cancel_pattern, (JSONObject) error);
    }

}
