/*
 * Saves the counts from the add-goal/assist dialog when its save button is pressed. It takes the
 * dialog's adapter from the fragment's addGoalAssistRecyclerView and closes at once if nothing
 * changed. Otherwise it locks both buttons behind a saving label, builds a JSON object mapping
 * each player_id to a count for the adapter's add type, and sends the goal or assist request. The
 * response callback receives this object, for its fragment, along with the buttons and dialog,
 * which it unlocks and closes.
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

class SaveStatisticsCallback implements MaterialDialog.SingleButtonCallback {
    final GameDetailGoalAssistFragment fragment;
    SaveStatisticsCallback(GameDetailGoalAssistFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
        final GameDetailGoalAssistFragment.GameDetailAddGoalAssistAdapter adapter =
                (GameDetailGoalAssistFragment.GameDetailAddGoalAssistAdapter) fragment.addGoalAssistRecyclerView.getAdapter();

        if (!adapter.isDataListChanged()) {
            dialog.dismiss();
            return;
        }

        final MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        final MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
        // The buttons stay disabled until the response callback re-enables them, so save cannot be
        // sent again while a request is open.
        positiveButton.setEnabled(false);
        positiveButton.setText(R.string.button_saving);
        negativeButton.setEnabled(false);

        final int addType = adapter.getAddType();
        JSONObject statisticsJson = new JSONObject();
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            GameDetailStatistics statistics = adapter.getDataList().get(i);
            // Null rows in the adapter's list are skipped and add no key.
            if (statistics == null) {
                continue;
            }
            int count = 0;
            // Type 0 takes goal counts and type 1 takes assist counts. For example, player 12 with
            // 2 goals becomes {"12": 2}.
            switch (addType) {
                case 0:
                    count = statistics.getGoal_count();
                    break;

                case 1:
                    count = statistics.getAssist_count();
                    break;
            }
            try {
                // A repeated player_id overwrites the earlier entry, so its last row wins.
                statisticsJson.put(String.valueOf(statistics.getPlayer_id()), count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        switch (addType) {
            case 0:
                APIGameRequest.gameAddGoal(fragment.getActivity(), fragment.gameId, adapter.getTeamId(),
                        statisticsJson, new AddGoalResponseCallback(this, positiveButton, negativeButton, dialog));
                break;

            case 1:
                APIGameRequest.gameAddAssist(fragment.getActivity(), fragment.gameId, adapter.getTeamId(),
                        statisticsJson, new AddAssistResponseCallback(this, positiveButton, negativeButton, dialog));
                break;
        }
    }
}
