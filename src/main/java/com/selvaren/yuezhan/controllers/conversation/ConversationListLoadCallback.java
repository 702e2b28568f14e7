/*
 * Hands the fetched conversation list to ConversationListStaticFragment when it is still the answer of
 * the latest refresh and the fragment is still attached; a failure keeps the list on screen.
 */
package com.selvaren.yuezhan.controllers.conversation;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class ConversationListLoadCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    final ConversationListStaticFragment fragment;
    final int generation;

    ConversationListLoadCallback(ConversationListStaticFragment fragment, int generation) {
        this.fragment = fragment;
        this.generation = generation;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        if (fragment.isAdded() && generation == fragment.loadGeneration) {
            fragment.showConversations(conversations);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (fragment.isAdded() && generation == fragment.loadGeneration) {
            fragment.showConversations(null);
            if (errorCode != RongIMClient.ErrorCode.IPC_DISCONNECT) {
                SystemUtil.showToast(fragment.mContext, fragment.getString(R.string.conversation_list_error));
            }
        }
    }
}
