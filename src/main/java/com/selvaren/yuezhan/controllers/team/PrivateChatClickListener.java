/*
 * Opens a RongIM private chat with one of the members held by the activity. A single member is
 * chatted with directly; with several, a nickname picker is shown first and
 * PrivateChatPickListener acts on the choice.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.models.user.User;
import com.selvaren.yuezhan.utils.SystemUtil;

import io.rong.imkit.RongIM;

class PrivateChatClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // A null member list does nothing, while an empty one reaches the else branch and shows an
        // empty picker.
        if (activity.members != null)
            if (activity.members.size() == 1) {
                User receiver = activity.members.get(0);
                if (RongIM.getInstance() != null)
                    RongIM.getInstance().startPrivateChat(activity.mContext, String.valueOf(receiver.getUser_id()), receiver.getNickname());
            } else {
                // nicknames and uids are filled in the same order, so a picked index maps to the
                // matching user id.
                String[] nicknames = new String[activity.members.size()];
                String[] uids = new String[activity.members.size()];
                for (int i = 0; i < activity.members.size(); ++i) {
                    nicknames[i] = activity.members.get(i).getNickname();
                    uids[i] = String.valueOf(activity.members.get(i).getUser_id());
                }
                SystemUtil.showMtrlDialogListFromStrArray(activity.mContext, "请选择与哪位负责人对话", null, nicknames, true, new PrivateChatPickListener(this, uids, nicknames));
            }
    }

    PrivateChatClickListener(TeamMainActivity activity) { this.activity = activity; }

    final TeamMainActivity activity;
}
