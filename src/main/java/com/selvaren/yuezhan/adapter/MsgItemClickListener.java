/*
 * Whole-row click handler for a message. It hands the message and its bound position to
 * readMessage, which sends a request only when the message is unread.
 */
package com.selvaren.yuezhan.adapter;

import android.view.View;

import com.selvaren.yuezhan.models.Message;

class MsgItemClickListener implements View.OnClickListener {

  final MsgAdapter adapter;
  final Message message;
  final int position;

  MsgItemClickListener(MsgAdapter adapter, Message message, int position) {
    this.adapter = adapter;
    this.message = message;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.readMessage(message, position);
  }
}
