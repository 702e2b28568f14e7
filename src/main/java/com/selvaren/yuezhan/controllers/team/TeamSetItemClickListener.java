/*
 * Forwards a tap on a manage-list row to the fragment's item click listener, with the row position
 * and view captured when this listener was created.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

class TeamSetItemClickListener implements View.OnClickListener {

    final SetManageFragment.TeamSetAdapter adapter;

    final int position;

    final View view;

    TeamSetItemClickListener(SetManageFragment.TeamSetAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.itemClickListener.manageItemClick(position, view);
    }
}
