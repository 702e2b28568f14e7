/*
 * Handles the reply to a join request from the team list's join dialog, whose save and cancel
 * buttons were disabled while the request ran. Both outcomes restore those buttons and the save
 * label. On success it marks the matching row as joined, caches and persists the returned team,
 * shows a Snackbar, closes the dialog, broadcasts TEAM_CHANGED and opens the team's main screen.
 * On failure it logs the reply and shows the server's reason in a toast.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;

import org.json.JSONObject;

import timber.log.Timber;

class TeamJoinListCallback implements ICHttpManager.HttpServiceRequestCallBack {
    @Override
    public void onSuccess(Object tag, Object baseEntity) {
        saveButton.setEnabled(true);
        saveButton.setText(R.string.button_save);
        cancelButton.setEnabled(true);
        // Stops at the first team whose parsed id equals teamId; with no match no row changes, but
        // the adapter is still notified.
        for (Team team : fragment.teams) {
            if (StringUtil.intValue(team.getTeam_id()) == teamId) {
                team.setIs_joined(true);
                break;
            }
        }
        fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
        // The LoginUser team list is created on first use, and saveTeams then writes the whole
        // list.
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
        // The dialog closes only on success; on failure it stays open with its buttons enabled
        // again.
        dialog.dismiss();
        LocalBroadcastManager.getInstance(fragment.mContext).sendBroadcast(new Intent("TEAM_CHANGED"));
        TeamMainActivity.startInstance(fragment.mContext, teamId, null);
    }

    @Override
    public void onFailure(Object tag, Object baseEntity) {
        Timber.tag(TeamListFragment.class.getName()).e("%s", baseEntity != null ? baseEntity.toString() : "");
        saveButton.setEnabled(true);
        saveButton.setText(R.string.button_save);
        cancelButton.setEnabled(true);
        // A null reply skips the message, and the toast appears only while the fragment still has
        // a view.
        if (baseEntity != null) {
            String reason = ((JSONObject) baseEntity).optString("detail");
            if (fragment.getView() != null)
                SystemUtil.showToast(fragment.mContext, String.format(fragment.getString(R.string.join_team_failed_pattern), reason));
        }
    }

    TeamJoinListCallback(TeamListFragment fragment, MDButton saveButton, MDButton cancelButton,
                         int teamId, MaterialDialog dialog) {
        this.fragment = fragment;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.teamId = teamId;
        this.dialog = dialog;
    }

    final TeamListFragment fragment;
    final MaterialDialog dialog;
    final int teamId;
    final MDButton saveButton;
    final MDButton cancelButton;
}
