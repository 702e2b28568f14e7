/*
 * Multi-choice selection handler for the presentation dialog. It takes no action and returns false
 * for every selection.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import com.afollestad.materialdialogs.MaterialDialog;

class PresentationMultiChoiceCallback implements MaterialDialog.ListCallbackMultiChoice {
    final GameDetailPresentationFragment fragment;

    PresentationMultiChoiceCallback(GameDetailPresentationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSelection(MaterialDialog materialDialog, Integer[] which, CharSequence[] text) {
        return false;
    }
}
