/*
 * Shows a Umeng feedback conversation as one block of text and adds the user's new replies to it;
 * onCreate loads the conversation by the id from bindParam and shows its replies, and
 * FeedbackSendClickListener calls sendFeedback, which adds a reply and redraws.
 */
package com.selvaren.yuezhan.controllers.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

/**
 * 意见反馈: the feedback conversation named by the "conversation_id" extra (the FeedbackAgent's
 * default one when missing): the replies sent so far and a field to send another.
 */
public class FeedbackActivity extends YZBaseFragmentActivity {

    /**
     * Null when no bundle or no "conversation_id" extra is given.
     */
    String conversationId;
    Conversation conversation;
    TextView tvReplies;
    EditText edtFeedback;

    @Override
    protected void bindParam(Bundle bundle) {
        if (bundle != null) {
            conversationId = bundle.getString("conversation_id");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        SystemUtil.setToolbar(this, R.string.title_feedback);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Loaded once; showReplies and sendFeedback both work on this same object.
        conversation = new FeedbackAgent(mContext).getConversationById(conversationId);
        tvReplies = (TextView) findViewById(R.id.tvRepliesFeedback);
        edtFeedback = (EditText) findViewById(R.id.edtFeedback);
        findViewById(R.id.tvSendFeedback).setOnClickListener(new FeedbackSendClickListener(this));
        showReplies();
    }

    final void showReplies() {
        // Each reply's toString is joined with a blank line between, so two replies "a" and "b"
        // show as "a\n\nb".
        tvReplies.setText(TextUtils.join("\n\n", conversation.getReplies()));
    }

    /**
     * Empty feedback is refused; otherwise it joins the conversation and the field is cleared.
     */
    final void sendFeedback() {
        // Trimmed first, so text of only spaces counts as empty.
        String content = edtFeedback.getText().toString().trim();
        if (content.isEmpty()) {
            SystemUtil.showToast(mContext, getString(R.string.feedback_empty));
            return;
        }
        conversation.addUserReply(content);
        // The field is cleared before redrawing, so a second tap on send is refused as empty.
        edtFeedback.setText(null);
        showReplies();
        SystemUtil.showToast(mContext, getString(R.string.feedback_sent));
    }
}
