/*
 * Click listener that opens the fragment's add-presentation dialog; all the work happens in
 * showAddPresentationDialog.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

class PresentationClickListener implements View.OnClickListener {
    final GameDetailPresentationFragment fragment;

    PresentationClickListener(GameDetailPresentationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showAddPresentationDialog();
    }
}
