/*
 * Confirm button handler for a message row: it sends join reply result 1 with no message for that
 * message's extra and id.
 */
package com.selvaren.yuezhan.adapter;

import android.view.View;

import com.selvaren.yuezhan.models.Message;

class MsgConfirmClickListener implements View.OnClickListener {

  final MsgAdapter adapter;
  final Message message;

  MsgConfirmClickListener(MsgAdapter adapter, Message message) {
    this.adapter = adapter;
    this.message = message;
  }

  @Override
  public void onClick(View v) {
    adapter.replyJoinRequest(message.getExtra(), message.getMessage_id(), 1, null);
  }
}
