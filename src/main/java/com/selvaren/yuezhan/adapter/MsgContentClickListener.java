/*
 * Click handler for a message's content text. It asks the adapter to mark the message read,
 * passing the bound position so only that row redraws.
 */
package com.selvaren.yuezhan.adapter;

import android.view.View;

import com.selvaren.yuezhan.models.Message;

class MsgContentClickListener implements View.OnClickListener {

  final MsgAdapter adapter;
  final Message message;
  final int position;

  MsgContentClickListener(MsgAdapter adapter, Message message, int position) {
    this.adapter = adapter;
    this.message = message;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    adapter.readMessage(message, position);
  }
}
