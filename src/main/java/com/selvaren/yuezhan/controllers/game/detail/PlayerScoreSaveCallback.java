/*
 * Save button handler for the add-score dialog. It reads the dialog's adapter and closes the
 * dialog without a request when nothing changed. Otherwise it collects one score per player into a
 * JSON object and sends it for the game and the adapter's team. The response goes to
 * PlayerScoreSaveResponseCallback together with both buttons and the dialog.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.game.GameDetailStatistics;
import com.selvaren.yuezhan.service.APIGameRequest;

import org.json.JSONException;
import org.json.JSONObject;

class PlayerScoreSaveCallback implements MaterialDialog.SingleButtonCallback {
    final GameDetailPlayerScoreFragment fragment;

    PlayerScoreSaveCallback(GameDetailPlayerScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        GameDetailPlayerScoreFragment.GameDetailAddPlayerScoreAdapter adapter = (GameDetailPlayerScoreFragment.GameDetailAddPlayerScoreAdapter) this.fragment.dialogRecyclerView.getAdapter();
        // When the data is unchanged, the dialog closes without a network call.
        if (!adapter.isDataListChanged()) {
            dialog.dismiss();
            return;
        }
        MDButton saveButton = dialog.getActionButton(DialogAction.POSITIVE);
        MDButton cancelButton = dialog.getActionButton(DialogAction.NEGATIVE);
        // The buttons are locked before the request so repeated taps cannot send it twice.
        saveButton.setEnabled(false);
        saveButton.setText(R.string.button_saving);
        cancelButton.setEnabled(false);
        JSONObject scores = new JSONObject();
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            GameDetailStatistics statistics = adapter.getDataList().get(i);
            if (statistics != null) {
                try {
                    // Keys are player ids as strings and values are the average scores, so player
                    // 12 with a score of 8 gives {"12": 8}. Null rows are skipped, and a repeated
                    // id keeps the later value. A put that throws is logged and the loop goes on.
                    scores.put(String.valueOf(statistics.getPlayer_id()), statistics.getAvg_player_score());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        APIGameRequest.gameAddPlayerScore(this.fragment.getActivity(), this.fragment.gameId, adapter.getTeamId(), scores, new PlayerScoreSaveResponseCallback(this, saveButton, cancelButton, dialog));
    }
}
