/*
 * Handles the reply to accepting an invitation in the same way as AgreeApplyCallback. It dismisses
 * the progress dialog and shows a Snackbar. On success it reloads the invitation detail, opens the
 * game when a positive game_id comes back, and sets result code 3 with the invitation id. On
 * failure it shows only the generic operation_failed text, without the server's detail.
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

class AgreeInvitationCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final AgreeInvitationClickListener parentListener;
    final MaterialDialog dialog;

    AgreeInvitationCallback(AgreeInvitationClickListener parentListener, MaterialDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object requestObj, Object jsonObject) {
        dialog.dismiss();

        // android.R.id.content is the activity's root content view and anchors the Snackbar; the
        // null check skips the message if that view is missing.
        View rootView = ((Activity) parentListener.adapter.context).findViewById(android.R.id.content);
        if (rootView != null) {
            Snackbar.make(rootView, R.string.operation_success, Snackbar.LENGTH_LONG).show();
        }

        ((InvitationDetailActivity) parentListener.adapter.context).loadInvitationDetail();

        JSONObject success = (JSONObject) jsonObject;
        // A missing or non-numeric game_id gives 0 from optInt, so no game screen opens.
        int gameId = success.optInt("game_id");
        if (gameId > 0) {
            GameDetailActivity.startInstance(parentListener.adapter.activity.mContext, gameId);
        }
        Intent intent = new Intent();
        intent.putExtra("invitationId", parentListener.adapter.activity.invitationId);
        parentListener.adapter.activity.setResult(3, intent);
    }

    @Override
    public void onFailure(Object requestObj, Object error) {
        dialog.dismiss();
        View rootView = ((Activity) parentListener.adapter.context).findViewById(android.R.id.content);
        if (rootView != null) {
            Snackbar.make(rootView, R.string.operation_failed, Snackbar.LENGTH_LONG).show();
        }
    }
}
