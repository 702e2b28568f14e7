/*
 * Handles the server reply to a join-team request made from the team list, and both paths first
 * call setDialogState on the fragment's loading dialog. On success it marks the matching list row
 * as joined and caches the returned team for the logged-in user. It then sends a local
 * TEAM_CHANGED broadcast and opens that team's main screen. On failure it shows the server's
 * reason.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;

import org.json.JSONObject;

class JoinTeamCallback implements ICHttpManager.HttpServiceRequestCallBack {

    @Override
    public void onSuccess(Object tag, Object baseEntity) {
        SystemUtil.setDialogState(fragment.mContext, fragment.loadingDialog, true);
        // Only the first team whose parsed id equals teamId is flagged, and the loop stops there.
        for (Team team : fragment.teams) {
            if (StringUtil.intValue(team.getTeam_id()) == teamId) {
                team.setIs_joined(true);
                break;
            }
        }
        fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
        // The cache changes only when the reply carries a team object. The list is created on
        // first use before the add, and saveTeams then persists it.
        if (baseEntity != null && ((JSONObject) baseEntity).optJSONObject("team") != null) {
            Team team = YZGson.getInstance().fromJson(((JSONObject) baseEntity).optJSONObject("team").toString(),
                    Team.class);
            if (LoginUser.getInstance(fragment.mContext).teams == null)
                LoginUser.getInstance(fragment.mContext).teams = new ArrayList<>();
            LoginUser.getInstance(fragment.mContext).teams.add(team);
            LoginUser.getInstance(fragment.mContext).saveTeams(fragment.mContext);
        }
        if (fragment.getView() != null)
            Snackbar.make(fragment.getView(), R.string.join_team_success, Snackbar.LENGTH_SHORT).show();
        LocalBroadcastManager.getInstance(fragment.mContext).sendBroadcast(new Intent("TEAM_CHANGED"));
        TeamMainActivity.startInstance(fragment.mContext, teamId, null);
    }

    @Override
    public void onFailure(Object tag, Object baseEntity) {
        SystemUtil.setDialogState(fragment.mContext, fragment.loadingDialog, true);
        // A null reply shows no message at all.
        if (baseEntity != null) {
            String reason = ((JSONObject) baseEntity).optString("detail");
            if (fragment.getView() != null)
                Snackbar.make(fragment.getView(), String.format(fragment.getString(R.string.join_team_failed_pattern),
                        reason), Snackbar.LENGTH_SHORT).show();
        }
    }

    JoinTeamCallback(TeamListFragment fragment, int teamId) {
        this.fragment = fragment;
        this.teamId = teamId;
    }

    final TeamListFragment fragment;
    final int teamId;
}
