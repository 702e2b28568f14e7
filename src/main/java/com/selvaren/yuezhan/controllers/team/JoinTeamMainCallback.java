/*
 * Handles the server reply to a join request sent from the team main screen, where the join
 * dialog's save and cancel buttons were disabled while waiting. Both outcomes re-enable those
 * buttons and restore the save label. On success it caches the returned team for the logged-in
 * user, broadcasts TEAM_CHANGED, closes the dialog and has the screen's first fragment reload team
 * info. On failure it logs the reply and shows the server's reason.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.ICHttpManager;

import java.util.ArrayList;

import org.json.JSONObject;

import timber.log.Timber;

class JoinTeamMainCallback implements ICHttpManager.HttpServiceRequestCallBack {
    @Override
    public void onSuccess(Object tag, Object baseEntity) {
        saveButton.setEnabled(true);
        saveButton.setText(R.string.button_save);
        cancelButton.setEnabled(true);
        // A reply without a team object still takes the success path but leaves the cached team
        // list untouched.
        if (baseEntity != null && ((JSONObject) baseEntity).optJSONObject("team") != null) {
            Team team = YZGson.getInstance().fromJson(((JSONObject) baseEntity).optJSONObject("team").toString(),
                    Team.class);
            if (LoginUser.getInstance(activity.mContext).teams == null)
                LoginUser.getInstance(activity.mContext).teams = new ArrayList<>();
            LoginUser.getInstance(activity.mContext).teams.add(team);
            LoginUser.getInstance(activity.mContext).saveTeams(activity.mContext);
        }
        // android.R.id.content is the activity's content root and serves as the Snackbar anchor;
        // if it is missing, the message is skipped.
        View rootView = activity.findViewById(android.R.id.content);
        if (rootView != null)
            Snackbar.make(rootView, R.string.join_team_success, Snackbar.LENGTH_SHORT).show();
        dialog.dismiss();
        LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("TEAM_CHANGED"));
        // The first fragment held by the manager is cast to TeamMainFragment and told to refetch,
        // so the joined state appears without leaving the screen.
        TeamMainFragment fragment = (TeamMainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        fragment.fetchTeamInfo();
    }

    @Override
    public void onFailure(Object tag, Object baseEntity) {
        Timber.tag(TeamListFragment.class.getName()).e("%s", baseEntity != null ? baseEntity.toString() : "");
        saveButton.setEnabled(true);
        saveButton.setText(R.string.button_save);
        cancelButton.setEnabled(true);
        // The dialog is not dismissed on failure, and a null reply shows no message.
        if (baseEntity != null) {
            String reason = ((JSONObject) baseEntity).optString("detail");
            View rootView = activity.findViewById(android.R.id.content);
            if (rootView != null)
                Snackbar.make(rootView, String.format(activity.getString(R.string.join_team_failed_pattern), reason), Snackbar.LENGTH_SHORT).show();
        }
    }

    JoinTeamMainCallback(TeamMainActivity activity, MDButton saveButton, MDButton cancelButton, MaterialDialog dialog) {
        this.activity = activity;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.dialog = dialog;
    }

    final TeamMainActivity activity;
    final MaterialDialog dialog;
    final MDButton saveButton;
    final MDButton cancelButton;
}
