/*
 * Applies the game presentation response to its fragment. Each team's array is parsed into a full
 * statistics list kept on the fragment, and players marked as appearing are copied into a backup
 * list that the adapter displays. The full lists feed the team and player selection dialogs, and
 * the backup lists feed the visible rows. Success also stops the refresh spinner and broadcasts
 * GAME_PRESENTATION_CHANGED; failure shows the error dialog and stops the spinner.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.game.GameDetailStatistics;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONObject;

class PresentationResponseCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final GameDetailPresentationFragment fragment;

    PresentationResponseCallback(GameDetailPresentationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t, Object o) {
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        // The broadcast is sent before the null check, so listeners hear of a change on every
        // success, even one with no body.
        LocalBroadcastManager.getInstance(this.fragment.mContext).sendBroadcast(new Intent("GAME_PRESENTATION_CHANGED"));
        if (o != null) {
            JSONObject object = (JSONObject) o;
            // The list is cleared before it is refilled so repeated loads do not duplicate rows.
            // When "home" is missing, this list stays empty while homeStatistics becomes null.
            this.fragment.homeStatisticsBackup.clear();
            if (object.optJSONArray("home") != null) {
                this.fragment.homeStatistics = (List) YZGson.getInstance().fromJson(object.optJSONArray("home").toString(), new HomePresentationTypeToken(this).getType());
                for (GameDetailStatistics statistics : this.fragment.homeStatistics) {
                    // For example, three home players with appearance true, false and true leave
                    // two rows in the backup list.
                    if (statistics.is_appearance()) {
                        this.fragment.homeStatisticsBackup.add(statistics);
                    }
                }
            } else {
                this.fragment.homeStatistics = null;
            }
            this.fragment.homeAdapter.setDataList(this.fragment.homeStatisticsBackup);
            // Load-more is hidden only when at least one home player appeared.
            if (this.fragment.homeStatisticsBackup.size() > 0) {
                this.fragment.homeRecyclerView.hideLoadMore();
            }
            this.fragment.homeAdapter.notifyDataSetChanged();
            // The away side repeats the same steps with its own lists and type token.
            this.fragment.awayStatisticsBackup.clear();
            if (object.optJSONArray("away") != null) {
                this.fragment.awayStatistics = (List) YZGson.getInstance().fromJson(object.optJSONArray("away").toString(), new AwayPresentationTypeToken(this).getType());
                for (GameDetailStatistics statistics : this.fragment.awayStatistics) {
                    if (statistics.is_appearance()) {
                        this.fragment.awayStatisticsBackup.add(statistics);
                    }
                }
            } else {
                this.fragment.awayStatistics = null;
            }
            this.fragment.awayAdapter.setDataList(this.fragment.awayStatisticsBackup);
            if (this.fragment.awayStatisticsBackup.size() > 0) {
                this.fragment.awayRecyclerView.hideLoadMore();
            }
            this.fragment.awayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object t, Object o) {
        SystemUtil.showFailureDialog(this.fragment.mContext, o);
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
