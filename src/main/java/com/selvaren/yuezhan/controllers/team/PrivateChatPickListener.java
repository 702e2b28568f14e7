/*
 * Starts a RongIM private chat with the member picked in the list dialog, using the picked index
 * into the parallel userIds and nicknames arrays.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.DialogInterface;

import io.rong.imkit.RongIM;

class PrivateChatPickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pick is ignored when RongIM has no instance.
        if (RongIM.getInstance() != null)
            RongIM.getInstance().startPrivateChat(chatClickListener.activity.mContext, userIds[which], nicknames[which]);
    }

    PrivateChatPickListener(PrivateChatClickListener listener, String[] userIds, String[] nicknames) {
        this.chatClickListener = listener;
        this.userIds = userIds;
        this.nicknames = nicknames;
    }

    final PrivateChatClickListener chatClickListener;
    final String[] nicknames;
    final String[] userIds;
}
