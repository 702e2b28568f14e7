/*
 * Forwards a send-button tap to FeedbackActivity.sendFeedback, which checks and adds the reply.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

/**
 * The send button of FeedbackActivity.
 */
class FeedbackSendClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSendClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendFeedback();
    }
}
