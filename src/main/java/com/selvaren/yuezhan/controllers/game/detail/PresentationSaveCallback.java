/*
 * Finishes a presentation save sent by PresentationSaveListener, which disabled the dialog's
 * buttons and set the save button to a saving label. Both outcomes restore the buttons. Success
 * reloads the fragment's presentation list, shows a confirmation and dismisses the dialog; failure
 * leaves the dialog open so the save can be retried.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

/**
 * 保存当前阵容的请求回调
 */
class PresentationSaveCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final PresentationSaveListener listener;
    /**
     * The dialog's own action buttons are held here so that either outcome can undo the saving
     * state.
     */
    final MDButton positiveButton;
    final MDButton negativeButton;
    final MaterialDialog dialog;

    PresentationSaveCallback(PresentationSaveListener listener, MDButton positiveButton, MDButton negativeButton, MaterialDialog dialog) {
        this.listener = listener;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object status, Object body) {
        listener.fragment.loadPresentationList();
        positiveButton.setEnabled(true);
        positiveButton.setText(R.string.button_save);
        negativeButton.setEnabled(true);
        if (listener.fragment.getView() != null) {
            Snackbar.make(listener.fragment.getView(), R.string.add_presentation_success, Snackbar.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }

    @Override
    public void onFailure(Object status, Object error) {
        positiveButton.setEnabled(true);
        positiveButton.setText(R.string.button_save);
        negativeButton.setEnabled(true);
        // With a null error no message is shown; only the buttons are restored.
        if (error != null) {
            JSONObject json = (JSONObject) error;
            String detail = json.optString("detail");
            if (listener.fragment.getView() != null) {
                Snackbar.make(listener.fragment.getView(), String.format(listener.fragment.getString(R.string.add_presentation_fail), detail), Snackbar.LENGTH_LONG).show();
            }
        }
    }

}
