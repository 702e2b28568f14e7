package com.selvaren.yuezhan.adapter;

import android.view.View;

import com.selvaren.yuezhan.controllers.invitation.InvitationDetailActivity;
import com.selvaren.yuezhan.models.user.UserInvInvite;

/**
 * Opens the detail of the invitation in the tapped row. The holder keeps one listener for all the
 * rows it shows, so the row is looked up from its current adapter position.
 */
class InviteHolderClickListener implements View.OnClickListener {

    final UserInviteAdapter.InviteHolder holder;
    final UserInviteAdapter adapter;

    InviteHolderClickListener(UserInviteAdapter.InviteHolder holder, UserInviteAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= adapter.invites.size()) {
            return;
        }
        UserInvInvite item = adapter.invites.get(position);
        InvitationDetailActivity.startInstance(adapter.context, item.getInvitation_id());
    }
}
