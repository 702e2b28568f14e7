/*
 * Handles the server's reply to a player score save. Both outcomes re-enable the dialog buttons
 * and restore the save label. Success reloads the scores, shows a confirmation and closes the
 * dialog. Failure keeps the dialog open and shows the server's detail message.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

class PlayerScoreSaveResponseCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final MDButton cancelButton;
    final MaterialDialog dialog;
    final MDButton saveButton;
    final PlayerScoreSaveCallback owner;

    PlayerScoreSaveResponseCallback(PlayerScoreSaveCallback owner, MDButton saveButton, MDButton cancelButton, MaterialDialog dialog) {
        this.owner = owner;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object t, Object o) {
        // The lists are reloaded so the fragment shows the newly saved scores.
        this.owner.fragment.loadPlayerScores();
        this.saveButton.setEnabled(true);
        this.saveButton.setText(R.string.button_save);
        this.cancelButton.setEnabled(true);
        if (this.owner.fragment.getView() != null) {
            // -1 is Snackbar.LENGTH_SHORT. The view check skips the message when the fragment
            // currently has no view.
            Snackbar.make(this.owner.fragment.getView(), R.string.add_player_score_success, -1).show();
        }
        this.dialog.dismiss();
    }

    @Override
    public void onFailure(Object t, Object o) {
        this.saveButton.setEnabled(true);
        this.saveButton.setText(R.string.button_save);
        this.cancelButton.setEnabled(true);
        // A null body shows nothing. Otherwise the "detail" field, empty if absent, fills the
        // failure text, shown with 0, which is Snackbar.LENGTH_LONG.
        if (o != null) {
            String message = ((JSONObject) o).optString("detail");
            if (this.owner.fragment.getView() != null) {
                Snackbar.make(this.owner.fragment.getView(), String.format(this.owner.fragment.getString(R.string.add_player_score_fail), message), 0).show();
            }
        }
    }
}
