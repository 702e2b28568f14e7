/*
 * Handles the server reply to an agree request sent by AgreeApplyClickListener. It first closes
 * the progress dialog that listener opened. On success it shows a Snackbar, reloads the invitation
 * detail, opens the game screen when the reply carries a positive game_id, and sets result code 3
 * with the invitation id. On failure it puts the server's detail text into the failure message. It
 * reaches the activity through the listener's adapter, whose context is cast both to Activity and
 * to InvitationDetailActivity.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.game.detail.GameDetailActivity;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

class AgreeApplyCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final AgreeApplyClickListener parentListener;
    final MaterialDialog dialog;

    AgreeApplyCallback(AgreeApplyClickListener parentListener, MaterialDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object requestObj, Object jsonObject) {
        // The dialog is dismissed before anything else, so it closes even when later steps are
        // skipped.
        dialog.dismiss();
        View rootView = ((Activity) parentListener.adapter.context).findViewById(android.R.id.content);
        if (rootView != null) {
            Snackbar.make(rootView, R.string.operation_success, Snackbar.LENGTH_LONG).show();
        }

        ((InvitationDetailActivity) parentListener.adapter.context).loadInvitationDetail();

        JSONObject success = (JSONObject) jsonObject;
        // optInt returns 0 when game_id is absent or not numeric, so the check below then skips
        // opening a game detail screen.
        int gameId = success.optInt("game_id");
        if (gameId > 0) {
            GameDetailActivity.startInstance(parentListener.adapter.activity.mContext, gameId);
        }

        Intent intent = new Intent();
        intent.putExtra("invitationId", parentListener.adapter.activity.invitationId);
        // Android delivers this result code and invitation id to the caller only if the activity
        // was started for a result, and only once it finishes.
        parentListener.adapter.activity.setResult(3, intent);
    }

    @Override
    public void onFailure(Object requestObj, Object error) {
        dialog.dismiss();
        View rootView = ((Activity) parentListener.adapter.context).findViewById(android.R.id.content);
        if (rootView != null) {
            JSONObject err = (JSONObject) error;
            // The server's detail text fills the placeholder of the operation_failed_with_error
            // format string.
            String alertStr = err.optString("detail");
            Snackbar.make(rootView, String.format(parentListener.adapter.activity.getString(R.string.operation_failed_with_error),
                    alertStr), Snackbar.LENGTH_LONG).show();
        }
    }
}
