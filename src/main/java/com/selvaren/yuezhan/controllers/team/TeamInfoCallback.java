/*
 * Applies the team info reply to the team page. It parses the team, attaches the current player
 * when the reply has one, passes the team to the fragment's listener, sets the action bar title to
 * the team name and redraws the list. A null reply or a failure leaves everything unchanged.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.v7.app.AppCompatActivity;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.team.Player;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

class TeamInfoCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final TeamMainFragment fragment;

    TeamInfoCallback(TeamMainFragment teamMainFragment) {
        this.fragment = teamMainFragment;
    }

    @Override
    public void onSuccess(Object tag, Object response) {
        if (response != null) {
            JSONObject result = (JSONObject) response;
            // The reply must hold a team object, because the listener call, the title and the
            // redraw below all read fragment.team.
            fragment.team = (Team) YZGson.getInstance().fromJson(result.optJSONObject("team").toString(), new TeamTypeToken(this).getType());

            // optJSONObject returns null when the "player" value is JSON null or not an object, so
            // this test skips such replies.
            if (result.has("player") && result.optJSONObject("player") != null) {
                Player player = (Player) YZGson.getInstance().fromJson(result.optJSONObject("player").toString(), new PlayerTypeToken(this).getType());
                fragment.team.setPlayer(player);
            }

            fragment.teamInfoListener.onFetchedTeamInfo(fragment.team);

            // getActivity returns null once the fragment is detached, so the title is set only
            // while it is attached and the activity has a support action bar.
            AppCompatActivity mActivity = (AppCompatActivity) fragment.getActivity();

            if (mActivity != null && mActivity.getSupportActionBar() != null) {
                mActivity.getSupportActionBar().setTitle(fragment.team.getName());
            }

            fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object tag, Object errorMsg) {
    }
}
