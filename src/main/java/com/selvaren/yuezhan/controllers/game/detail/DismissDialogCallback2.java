/*
 * Button handler for a player score fragment dialog that only dismisses the dialog it is attached
 * to. It saves nothing and leaves the fragment unchanged.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback2 implements MaterialDialog.SingleButtonCallback {
    final GameDetailPlayerScoreFragment fragment;

    DismissDialogCallback2(GameDetailPlayerScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }
}
