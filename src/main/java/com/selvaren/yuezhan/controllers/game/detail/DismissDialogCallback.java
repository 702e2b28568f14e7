/*
 * Serves as a MaterialDialog button callback that only closes the dialog whose button was pressed.
 * The stored fragment is not read here.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {
    final GameDetailGoalAssistFragment fragment;
    DismissDialogCallback(GameDetailGoalAssistFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
