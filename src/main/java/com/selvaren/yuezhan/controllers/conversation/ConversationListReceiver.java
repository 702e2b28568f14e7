/*
 * Calls refresh on the given ConversationListStaticFragment for every broadcast it receives,
 * whatever the intent's action or extras. The broadcasts it gets depend on where it is registered.
 */
package com.selvaren.yuezhan.controllers.conversation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConversationListReceiver extends BroadcastReceiver {

    final ConversationListStaticFragment fragment;

    ConversationListReceiver(ConversationListStaticFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        fragment.refresh();
    }

}
