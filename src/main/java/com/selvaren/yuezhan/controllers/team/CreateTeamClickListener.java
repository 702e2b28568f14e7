/*
 * On click, opens CreateTeamActivity with the adapter's fragment as both context source and
 * caller, and null as the last argument.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

class CreateTeamClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        CreateTeamActivity.startInstance(adapter.fragment.getContext(),
                adapter.fragment, null);
    }

    CreateTeamClickListener(TeamListFragment.TeamItemAdapter adapter) {
        this.adapter = adapter;
    }

    final TeamListFragment.TeamItemAdapter adapter;
}
