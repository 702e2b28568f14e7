/*
 * Applies one page of a team's game list to TeamGameActivity. Success stops the pull-to-refresh
 * spinner and closes the optional progress dialog. It may empty the shared games list, then
 * appends the parsed "games" array. It then compares the list size with "total_count" to show the
 * blank, no-more or load-more footer. Failure stops the spinner, shows an error dialog and keeps
 * the list.
 */
package com.selvaren.yuezhan.controllers.team;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.game.Game;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class GameListCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final TeamGameActivity activity;

    final MaterialDialog dialog;

    /**
     * True makes this response replace the current list rather than add to it.
     */
    final boolean clearBeforeLoad;

    GameListCallback(TeamGameActivity activity, MaterialDialog dialog, boolean clearBeforeLoad) {
        this.activity = activity;
        this.dialog = dialog;
        this.clearBeforeLoad = clearBeforeLoad;
    }

    @Override
    public void onSuccess(Object tag, Object json) {
        activity.swipeRefreshLayout.setRefreshing(false);
        // The dialog may be null, in which case only the spinner is stopped.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (clearBeforeLoad) {
            // Runs before the null checks, so a null response or one without "games" still leaves
            // an empty list when clearing is requested.
            activity.games.clear();
        }

        if (json == null) {
            activity.mRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }

        JSONArray jsonArray = ((JSONObject) json).optJSONArray("games");
        if (jsonArray == null) {
            activity.mRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }

        List<Game> list = YZGson.getInstance().fromJson(jsonArray.toString(), new GameListTypeToken(this).getType());
        activity.games.addAll(list);

        // Example: 20 games held and a total of 45 shows load-more; a total of 20 shows no-more; a
        // missing key reads as 0 and shows blank.
        int total = ((JSONObject) json).optInt("total_count");
        if (total == 0) {
            activity.mRecyclerView.showBlank();
            activity.mRecyclerView.getAdapter().notifyDataSetChanged();
        } else if (activity.games.size() >= total) {
            activity.mRecyclerView.showNoMoreData();
            activity.mRecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            activity.mRecyclerView.showLoadMore();
            activity.mRecyclerView.getAdapter().notifyDataSetChanged();

        }
    }

    @Override
    public void onFailure(Object tag, Object json) {
        activity.swipeRefreshLayout.setRefreshing(false);
        if (dialog != null) {
            dialog.dismiss();
        }
        SystemUtil.showFailureDialog(activity.mContext, json);
    }
}
