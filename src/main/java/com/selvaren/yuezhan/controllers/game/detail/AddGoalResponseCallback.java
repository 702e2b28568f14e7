/*
 * Receives the result of the add-goal request that SaveStatisticsCallback sends. Both outcomes
 * re-enable the dialog's save and cancel buttons and restore the save label that was swapped while
 * saving. On success it reloads the goal/assist list, shows a short Snackbar and then closes the
 * dialog. On failure the dialog stays open so save can be pressed again, and the server's detail
 * text is shown.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

class AddGoalResponseCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final SaveStatisticsCallback callback;
    final MDButton positiveButton;
    final MDButton negativeButton;
    final MaterialDialog dialog;

    AddGoalResponseCallback(SaveStatisticsCallback callback, MDButton positiveButton, MDButton negativeButton, MaterialDialog dialog) {
        this.callback = callback;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data, Object msg) {
        // Reloads the goal/assist list so the new counts show.
        callback.fragment.loadGoalAssistList();
        positiveButton.setEnabled(true);
        positiveButton.setText(R.string.button_save);
        negativeButton.setEnabled(true);

        // getView() is null once the fragment has no view, and then the Snackbar is skipped.
        if (callback.fragment.getView() != null) {
            Snackbar.make(callback.fragment.getView(), R.string.add_goal_success, Snackbar.LENGTH_SHORT).show();
        }

        dialog.dismiss();
    }

    @Override
    public void onFailure(Object errorCode, Object errorMsg) {
        positiveButton.setEnabled(true);
        positiveButton.setText(R.string.button_save);
        negativeButton.setEnabled(true);

        if (errorMsg != null) {
            // The cast expects the failure payload to be a JSONObject. optString keeps a missing
            // detail from throwing before it fills the add_goal_fail pattern.
            JSONObject data = (JSONObject) errorMsg;
            String detail = data.optString("detail");
            if (callback.fragment.getView() != null) {
                Snackbar.make(callback.fragment.getView(), String.format(callback.fragment.getString(R.string.add_goal_fail), detail), Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
