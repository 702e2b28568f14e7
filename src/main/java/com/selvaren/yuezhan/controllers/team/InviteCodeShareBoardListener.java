/*
 * Receives the platform chosen on a share board for the invite-code screen; its onclick body is
 * empty, so a choice there triggers no action here.
 */
package com.selvaren.yuezhan.controllers.team;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class InviteCodeShareBoardListener implements ShareBoardlistener {

    final TeamInviteCodeActivity activity;

    InviteCodeShareBoardListener(TeamInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

    }
}
