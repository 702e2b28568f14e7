/*
 * Opens the detail screen for one invitation when its list row is tapped. The invitation id goes
 * in the "invitationId" extra, and the screen is started for a result from the list fragment.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.models.invitation.GameInvitation;

class InvitationItemClickListener implements View.OnClickListener {
    final InvitationListFragment.InvitationAdapter adapter;
    final GameInvitation invitation;

    InvitationItemClickListener(InvitationListFragment.InvitationAdapter adapter, GameInvitation invitation) {
        this.adapter = adapter;
        this.invitation = invitation;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getContext(), InvitationDetailActivity.class);
        intent.putExtra("invitationId", invitation.getInvitation_id());
        // Starting it through the fragment sends the result back with the ordinal of
        // INVITATION_DETAIL as the request code.
        adapter.fragment.startActivityForResult(intent, Constants.RequestCode.INVITATION_DETAIL.ordinal());
    }
}
