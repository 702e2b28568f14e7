/*
 * Pages the invitations list: refresh waits 500 ms and then reloads from offset zero, while
 * load-more fetches the next page at once.
 */
package com.selvaren.yuezhan.controllers.user;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class InvitationsRecyclerHandler extends YZRecyclerView.RecyclerActionHandler {
    final UserInvitationsActivity activity;

    InvitationsRecyclerHandler(UserInvitationsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        new Handler().postDelayed(new InvitationsRefreshRunnable(this), 500);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The offset is the number of items already held, so with 20 loaded the next request
        // starts at 20.
        activity.offset = activity.invitationList.size();
        activity.fetchInvitations();
    }
}
