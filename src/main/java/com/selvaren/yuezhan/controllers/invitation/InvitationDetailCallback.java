/*
 * Fills the invitation detail screen from the detail response. On success it stops the refresh
 * spinner and parses "invitation", "applicant_teams" and the optional "game" into the screen's
 * fields. It then rebuilds the items and starts a fresh comments load, so comments are fetched
 * only once the detail has arrived. On failure it logs and stops the spinner.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.game.Game;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.invitation.GameInvitation;
import com.selvaren.yuezhan.service.ICHttpManager;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * 约战详情回调
 */
class InvitationDetailCallback implements ICHttpManager.HttpServiceRequestCallBack {

    /**
     * 约战详情
     */
    final InvitationDetailActivity activity;

    /**
     * 约战详情回调
     */
    InvitationDetailCallback(InvitationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object requestCode, Object result) {
        // Stopped before the null check, so the spinner also stops when the result is null.
        this.activity.swipeRefreshLayout.setRefreshing(false);
        if (result != null) {
            Timber.d("fetch detail, result: %s", result);
            JSONObject object = (JSONObject) result;
            // Only requests a menu rebuild; the rebuild happens later, after the fields below are
            // set in this call.
            this.activity.invalidateOptionsMenu();

            JSONObject invitationObject = object.optJSONObject("invitation");
            Type type = new GameInvitationTypeToken(this).getType();
            this.activity.invitation = (GameInvitation) YZGson.getInstance().fromJson(invitationObject.toString(), type);

            if (object.optJSONArray("applicant_teams") != null) {
                Type teamListType = new TeamListTypeToken(this).getType();
                this.activity.applicantTeams = (List<Team>) YZGson.getInstance().fromJson(object.optJSONArray("applicant_teams").toString(), teamListType);
            } else if (this.activity.applicantTeams != null) {
                this.activity.applicantTeams.clear();
            }

            // With no "game" object the previously loaded game is kept.
            if (object.optJSONObject("game") != null) {
                Type gameType = new GameTypeToken(this).getType();
                this.activity.game = (Game) YZGson.getInstance().fromJson(object.optJSONObject("game").toString(), gameType);
            }
            this.activity.updateItems();
            // Passes true, whereas LoadMoreRunnable passes false.
            this.activity.loadComments(true);
        }
    }

    @Override
    public void onFailure(Object requestCode, Object result) {
        Timber.e("invitation fetchDetail: %s", result);
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
