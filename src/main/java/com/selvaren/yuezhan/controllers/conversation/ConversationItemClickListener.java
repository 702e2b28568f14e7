/*
 * Opens the private chat of one row of the conversation list.
 */
package com.selvaren.yuezhan.controllers.conversation;

import android.view.View;

import io.rong.imlib.model.Conversation;

/**
 * Each bind of a row builds a new instance holding that row's conversation, so a recycled row
 * opens the conversation it now shows.
 */
class ConversationItemClickListener implements View.OnClickListener {
    final ConversationListStaticFragment fragment;
    final Conversation conversation;

    ConversationItemClickListener(ConversationListStaticFragment fragment, Conversation conversation) {
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        fragment.openConversation(conversation);
    }
}
