/*
 * List of the user's private conversations, newest first: the other user's name, the time and text of
 * the latest message (or the draft), and the unread count. Tapping one opens the private chat. The list
 * is fetched from the IM client when shown and again on refresh(), which ConversationListReceiver calls
 * for the broadcasts registered here: the app's "RONG.CONNECTED" and the IM kit's message-received
 * broadcast.
 */
package com.selvaren.yuezhan.controllers.conversation;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListStaticFragment extends YZBaseFragment {

    /** The conversations on screen, shared with the adapter and filled by ConversationListLoadCallback. */
    final List<Conversation> conversations = new ArrayList<>();
    ConversationListAdapter adapter;
    TextView emptyView;
    /** Bumped by every refresh, so that only the latest answer is shown. */
    int loadGeneration;
    private ConversationListReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new ConversationListReceiver(this);
        IntentFilter filter = new IntentFilter("RONG.CONNECTED");
        filter.addAction(RongIM.ACTION_MESSAGE_RECEIVED);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        ListView listView = (ListView) root.findViewById(R.id.conversation_list_view);
        emptyView = (TextView) root.findViewById(R.id.conversation_list_empty);
        adapter = new ConversationListAdapter(this);
        listView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a conversation changes its unread count and latest message.
        refresh();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /** Fetches the conversation list again. */
    public void refresh() {
        loadGeneration++;
        RongIMClient.getInstance().getConversationList(new ConversationListLoadCallback(this, loadGeneration),
                Conversation.ConversationType.PRIVATE);
    }

    /** Shows a fetched list (null: it could not be fetched, the old one stays). */
    void showConversations(List<Conversation> list) {
        if (list != null) {
            conversations.clear();
            conversations.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (emptyView != null) {
            emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens the private chat of a conversation. */
    void openConversation(Conversation conversation) {
        RongIM.getInstance().startPrivateChat(mContext, conversation.getTargetId(),
                conversation.getConversationTitle());
    }
}
