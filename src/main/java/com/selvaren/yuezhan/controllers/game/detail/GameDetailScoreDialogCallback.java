/*
 * Handles the save and cancel buttons of the game score dialog. Save reads both scores from the
 * activity's score views, locks the dialog and sends the scores with the game id and the selected
 * team id. Cancel only closes the dialog.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.APIGameRequest;
import com.selvaren.yuezhan.utils.StringUtil;

class GameDetailScoreDialogCallback extends MaterialDialog.ButtonCallback {
    final GameDetailActivity activity;

    GameDetailScoreDialogCallback(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(final MaterialDialog dialog) {
        super.onPositive(dialog);
        // Each view's text is cast to String, then StringUtil turns it into an int.
        final int homeScore = StringUtil.intValue((String) this.activity.homeScoreView.getText());
        final int awayScore = StringUtil.intValue((String) this.activity.awayScoreView.getText());
        final MDButton saveButton = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton cancelButton = dialog.getActionButton(DialogAction.NEGATIVE);
        // Both buttons are disabled and the save label changed before the request is sent, so a
        // second tap cannot send the scores again. ScoreSaveCallback receives the buttons, scores
        // and dialog so the response can act on them.
        saveButton.setEnabled(false);
        saveButton.setText(R.string.button_saving);
        cancelButton.setEnabled(false);
        APIGameRequest.gameSetScore(this.activity.mContext, this.activity.gameId, this.activity.selectedTeamId, homeScore, awayScore, new ScoreSaveCallback(this, saveButton, cancelButton, homeScore, awayScore, dialog));
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }
}
