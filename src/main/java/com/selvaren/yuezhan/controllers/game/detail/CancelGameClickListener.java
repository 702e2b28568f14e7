/*
 * Runs when the cancel-confirmation dialog button is pressed. It shows a progress dialog and sends
 * the cancel request for the activity's current game, handing the progress dialog to
 * CancelGameCallback so it can be dismissed when the server answers.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.service.APIGameRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

class CancelGameClickListener implements MaterialDialog.SingleButtonCallback {

    final GameDetailActivity activity;

    CancelGameClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        MaterialDialog progress = SystemUtil.showMtrlProgress(activity.mContext);
        APIGameRequest.cancel(activity.mContext, activity.gameId, new CancelGameCallback(this, progress));
    }

}
