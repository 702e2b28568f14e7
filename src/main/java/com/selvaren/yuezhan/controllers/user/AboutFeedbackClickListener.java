/*
 * Opens FeedbackActivity from the about screen. It first creates a Umeng FeedbackAgent, turns off
 * audio feedback on it, and passes the id of the agent's default conversation as the
 * "conversation_id" extra.
 */
package com.selvaren.yuezhan.controllers.user;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.FeedbackAgent;

class AboutFeedbackClickListener implements View.OnClickListener {
  final AboutActivity activity;

  AboutFeedbackClickListener(AboutActivity aboutactivity) {
    super();
    activity = aboutactivity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent();
    intent.setClass(activity.mContext, FeedbackActivity.class);

    FeedbackAgent mAgent = new FeedbackAgent(activity.mContext);
    mAgent.closeAudioFeedback();
    intent.putExtra("conversation_id", mAgent.getDefaultConversation().getId());

    activity.startActivity(intent);
  }
}
