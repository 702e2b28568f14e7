/*
 * Saves which players appeared for the selected team when the presentation dialog's save button is
 * pressed. It only dismisses the dialog when hasSelectionChanged reports no change. Otherwise it
 * locks the dialog's buttons, rewrites the is_appearance flag on every statistics entry of the
 * chosen team, and sends a map of player id to flag; PresentationSaveCallback unlocks the buttons
 * when the server answers.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.game.GameDetailStatistics;
import com.selvaren.yuezhan.service.APIGameRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存当前阵容列表事件
 */
class PresentationSaveListener implements MaterialDialog.SingleButtonCallback {

    final GameDetailPresentationFragment fragment;

    PresentationSaveListener(GameDetailPresentationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
        if (!fragment.hasSelectionChanged(dialog)) {
            dialog.dismiss();
            return;
        }
        final MDButton btnSave = dialog.getActionButton(DialogAction.POSITIVE);
        final MDButton btnCancel = dialog.getActionButton(DialogAction.NEGATIVE);
        btnSave.setEnabled(false);
        btnSave.setText(R.string.button_saving);
        btnCancel.setEnabled(false);
        List<GameDetailStatistics> statisticsList;
        // The home team is matched by team_id, with 0 if it is missing; any other selectedTeamId
        // falls to the away list.
        if (fragment.selectedTeamId == fragment.homeTeam.optInt("team_id", 0)) {
            statisticsList = fragment.homeStatistics;
        } else {
            statisticsList = fragment.awayStatistics;
        }
        // 先把所有的清理掉
        for (GameDetailStatistics item : statisticsList) {
            item.setIs_appearance(false);
        }
        Integer[] selectedIndices = dialog.getSelectedIndices();
        if (selectedIndices != null) {
            // Each selected index is used as a position in statisticsList, so the dialog's items
            // must be listed in the same order.
            for (Integer index : selectedIndices) {
                statisticsList.get(index).setIs_appearance(true);
            }
        }
        // 构建json
        JSONObject json = new JSONObject();
        // For example, players 7 and 9 with only 9 selected give {"7": false, "9": true}.
        for (int i = 0; i < statisticsList.size(); i++) {
            GameDetailStatistics model = statisticsList.get(i);
            try {
                json.put(String.valueOf(model.getPlayer_id()), model.is_appearance());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        APIGameRequest.gameAddPresentation(fragment.getContext(), fragment.gameId, fragment.selectedTeamId, json,
                new PresentationSaveCallback(this, btnSave, btnCancel, dialog));
    }

}
