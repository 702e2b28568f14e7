/*
 * Rows of ConversationListStaticFragment: name, time of the latest message, its text (the draft when
 * there is one) and the unread count (hidden at 0). A tap on the row or the name opens the chat.
 */
package com.selvaren.yuezhan.controllers.conversation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvaren.yuezhan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

class ConversationListAdapter extends BaseAdapter {
    final ConversationListStaticFragment fragment;
    /**
     * Two-digit month and day, then 24-hour time; no year is shown.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    ConversationListAdapter(ConversationListStaticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Reads the fragment's list directly, so any change to that list must be followed by
        // notifyDataSetChanged, as showConversations does.
        return fragment.conversations.size();
    }

    @Override
    public Conversation getItem(int position) {
        return fragment.conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a conversation when a refresh
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old text and listeners until the lines below overwrite all of
        // them.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_conversation, parent, false);
        Conversation conversation = getItem(position);
        TextView title = (TextView) row.findViewById(R.id.conversation_title);
        TextView time = (TextView) row.findViewById(R.id.conversation_time);
        TextView content = (TextView) row.findViewById(R.id.conversation_content);
        TextView unread = (TextView) row.findViewById(R.id.conversation_unread);

        // A null or empty title falls back to the other user's target id.
        title.setText(TextUtils.isEmpty(conversation.getConversationTitle())
                ? conversation.getTargetId() : conversation.getConversationTitle());
        // A sent time of 0 or less leaves the time blank rather than formatting the epoch.
        time.setText(conversation.getSentTime() > 0 ? timeFormat.format(new Date(conversation.getSentTime())) : "");
        // A draft takes precedence over the latest message and is shown after the
        // conversation_draft prefix.
        if (!TextUtils.isEmpty(conversation.getDraft())) {
            content.setText(fragment.getString(R.string.conversation_draft) + conversation.getDraft());
        } else {
            content.setText(textOf(conversation.getLatestMessage()));
        }
        int count = conversation.getUnreadMessageCount();
        // A count of 0 hides the badge; above 99 it is capped, so 150 shows "99+" while 7 shows
        // "7".
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));

        // The row and the title share one listener, so a tap on the name opens the same chat.
        ConversationItemClickListener listener = new ConversationItemClickListener(fragment, conversation);
        row.setOnClickListener(listener);
        title.setOnClickListener(listener);
        return row;
    }

    /**
     * Null gives an empty line, a text message gives its content, and any other message type gives
     * the conversation_unsupported placeholder.
     */
    private String textOf(MessageContent content) {
        if (content == null) {
            return "";
        }
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        return fragment.getString(R.string.conversation_unsupported);
    }
}
