/*
 * Adapter for the message list in the message fragment, built on the load-more base adapter. Each
 * row shows a message's title, time and content, and every action range in the content is coloured
 * and made clickable. Tapping a row or its content marks the message read through readMessage.
 * Confirm and cancel send a join reply through replyJoinRequest, whose callback reloads the
 * fragment's list. Both calls use the context field, which is assigned only when a holder is
 * created.
 */
package com.selvaren.yuezhan.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.message.MessageMainFragment;
import com.selvaren.yuezhan.models.Message;
import com.selvaren.yuezhan.service.APIMsgRequest;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends YZRecyclerAdapter {

    /**
     * Backing list held by reference from the constructor; row count and bound items are read from
     * it live.
     */
    List<Message> messages;
    Context context;
    MessageMainFragment fragment;
    private static final int TYPE_PLAIN = 0;
    private static final int TYPE_ACTION = 1;

    public MsgAdapter(List<Message> messages, MessageMainFragment fragment) {
        this.messages = messages;
        this.fragment = fragment;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Every message row uses the same view type, so one layout serves all messages.
        return TYPE_PLAIN;
    }

    @Override
    public int getBasicItemCount() {
        return messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The context is captured from the parent here. Binding and both request methods depend on
        // it, so at least one holder has to be created before they run.
        this.context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_msg, parent, false);
        return new MsgViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < messages.size()) {
            if (holder instanceof MsgViewHolder) {
                MsgViewHolder myHolder = (MsgViewHolder) holder;
                final Message item = messages.get(position);
                int type = item.getMessage_type();
                boolean isHandled = item.isHandled();
                boolean isRead = item.isRead();
                // Listeners are rebuilt on each bind with this message and position, so a recycled
                // holder acts on the message it was last bound to.
                myHolder.itemView.setOnClickListener(new MsgItemClickListener(this, item, position));
                myHolder.tvContent.setOnClickListener(new MsgContentClickListener(this, item, position));
                // Message type 1 is the only type that shows the confirm and cancel row, and only
                // while it is not handled yet.
                myHolder.layoutOp.setVisibility(type == 1 && !isHandled ? View.VISIBLE : View.GONE);
                // The label shows when a message is unhandled or unread. The unhandled text takes
                // priority: an unhandled unread message shows 待处理, not 未读.
                myHolder.tvStatus.setVisibility(!isHandled || !isRead ? View.VISIBLE : View.GONE);
                myHolder.tvConfirm.setOnClickListener(new MsgConfirmClickListener(this, item));
                myHolder.tvCancel.setOnClickListener(new MsgCancelClickListener(this, item));
                if (!isHandled) {
                    myHolder.tvStatus.setText("待处理");
                } else if (!isRead) {
                    myHolder.tvStatus.setText("未读");
                }
                myHolder.tvTitle.setText(item.getTitle());
                myHolder.tvTime.setText(item.getCreated_time());
                // content
                String content = item.getContent();
                ArrayList<Message.MsgAction> actionsList = item.getActions();
                myHolder.tvContent.setLinksClickable(true);
                // Each action range is a start and length in the content. Start 4 with length 3
                // styles characters 4 to 6, because the end index 7 is exclusive.
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                for (Message.MsgAction action : actionsList) {
                    int start = action.getRange().getStart();
                    int len = action.getRange().getLength();
                    // The colour span is EXCLUSIVE_INCLUSIVE, so text inserted at the range's end
                    // takes the colour. The click span below is EXCLUSIVE_EXCLUSIVE and does not
                    // grow.
                    ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.actionbar_bg_color)), start, start + len, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.setSpan(new MsgActionClickListener(this, context, action.getAction()), start, start + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                myHolder.tvContent.setText(ssb);
                // LinkMovementMethod passes touches to the clickable spans; without it the action
                // ranges would be coloured but would not respond.
                myHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Sends a read request only for unread messages, so taps on a read message make no call. The
     * callback then flags the message read and redraws the row at the given position.
     */
    final void readMessage(Message item, int position) {
        if (!item.isRead()) {
            APIMsgRequest.readOneMsg(context, item.getMessage_id(), new ReadMessageCallback(this, item, position));
        }
    }

    /**
     * Shows a progress dialog, then posts the reply for the extra's team join id. Confirm passes 1
     * and null; cancel passes 0 and the typed reason. The callback closes the dialog whether the
     * request succeeds or fails.
     */
    final void replyJoinRequest(Message.Extra extra, int follow_message_id, int result, String msg) {
        MaterialDialog dialog = SystemUtil.showMtrlProgress(context);
        APITeamRequest.joinReply(context, extra.getTeam_join_id(), result, follow_message_id, msg, new JoinReplyCallback(this, dialog));
    }


    /**
     * Row holder filled by Butter Knife from the message row layout.
     */
    protected class MsgViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        @Bind(R.id.tvTitleMsgItem)
        TextView tvTitle;
        @Bind(R.id.tvStatusMsgItem)
        TextView tvStatus;
        @Bind(R.id.tvTimeMsgItem)
        TextView tvTime;
        @Bind(R.id.tvContentMsgItem)
        TextView tvContent;
        @Bind(R.id.tvCancelMsgItem)
        TextView tvCancel;
        @Bind(R.id.tvConfirmMsgItem)
        TextView tvConfirm;
        @Bind(R.id.layout_operation)
        LinearLayout layoutOp;

        public MsgViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
