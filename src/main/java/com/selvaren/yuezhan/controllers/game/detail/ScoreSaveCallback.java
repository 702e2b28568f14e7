/*
 * Finishes a score report for one team, sent from GameDetailScoreDialogCallback while the dialog's
 * buttons are locked. Either outcome restores the save and cancel buttons. Failure leaves the
 * dialog open with the server's detail message so the scores can be sent again, while success
 * closes it with a confirmation.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes a score save, mirrors the saved score into the activity's team info and redraws the
 * header from it.
 */
class ScoreSaveCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final GameDetailScoreDialogCallback parentListener;
    final MDButton positiveButton;
    final MDButton negativeButton;
    final int awayScore;
    final int homeScore;
    final MaterialDialog dialog;

    /**
     * The constructor takes homeScore before awayScore, the reverse of the field order, so callers
     * must pass the home score first.
     */
    ScoreSaveCallback(GameDetailScoreDialogCallback parentListener, MDButton positiveButton, MDButton negativeButton, int homeScore, int awayScore, MaterialDialog dialog) {
        this.parentListener = parentListener;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object status, Object body) {
        positiveButton.setEnabled(true);
        positiveButton.setText(R.string.button_save);
        negativeButton.setEnabled(true);
        // Which team reported is read from activity.selectedTeamId, which TeamSelectionListener
        // sets. Each team's info keeps its own view of both scores under home_score and
        // away_score.
        if (parentListener.activity.selectedTeamId == parentListener.activity.homeInfo.optInt("team_id")) {
            try {
                parentListener.activity.homeInfo.put("home_score", homeScore);
                parentListener.activity.homeInfo.put("away_score", awayScore);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                parentListener.activity.awayInfo.put("home_score", homeScore);
                parentListener.activity.awayInfo.put("away_score", awayScore);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // homeInfo and awayInfo are the objects inside gameInfo, so re-applying it redraws the
        // header: the agreed score once both reports match, else "score unconfirmed".
        parentListener.activity.setGameInfo(parentListener.activity.gameInfo);
        // mContext is cast to Activity to find the content view, so it must be the activity
        // itself.
        View view = ((Activity) parentListener.activity.mContext).findViewById(android.R.id.content);
        if (view != null) {
            Snackbar.make(view, R.string.set_score_success, Snackbar.LENGTH_LONG).show();
        }
        dialog.dismiss();
    }

    @Override
    public void onFailure(Object status, Object error) {
        positiveButton.setEnabled(true);
        positiveButton.setText(R.string.button_save);
        negativeButton.setEnabled(true);
        // With a null error only the buttons are restored.
        if (error != null) {
            JSONObject json = (JSONObject) error;
            View view = ((Activity) parentListener.activity.mContext).findViewById(android.R.id.content);
            String err = json.optString("detail");
            Snackbar.make(view, String.format(parentListener.activity.getString(R.string.set_score_fail), err), Snackbar.LENGTH_LONG).show();
        }
    }

}
