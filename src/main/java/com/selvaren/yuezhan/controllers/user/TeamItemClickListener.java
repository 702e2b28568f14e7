/*
 * Opens TeamMainActivity for the team row that was tapped, looking the team up by the holder's
 * current adapter position.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import com.selvaren.yuezhan.controllers.team.TeamMainActivity;
import com.selvaren.yuezhan.models.home.Team;

class TeamItemClickListener implements View.OnClickListener {
  final PlayerMainFragment.TeamViewHolder holder;
  final PlayerMainFragment fragment;

  TeamItemClickListener(PlayerMainFragment.TeamViewHolder teamviewholder, PlayerMainFragment playerMainFragment) {
    super();
    this.holder = teamviewholder;
    this.fragment = playerMainFragment;
  }

  @Override
  public void onClick(View view) {
    int index = this.holder.getAdapterPosition();
    if (index < 0) {
      return;
    }
    // The entry at that position in the fragment's items must hold a Team as its data for this
    // cast to succeed.
    Team team = (Team) this.holder.fragment.items.get(index).getData();
    // team_id is stored as a string, so parseInt throws NumberFormatException if it is not
    // numeric.
    int teamId = Integer.parseInt(team.getTeam_id());
    TeamMainActivity.startInstance(this.holder.fragment.mContext, teamId, team.getName());
  }
}
