/*
 * Result handler for the mark-as-read request. On success it flags the message read and redraws
 * only that row, so its unread label is dropped. On failure it only logs the response.
 */
package com.selvaren.yuezhan.adapter;

import com.selvaren.yuezhan.models.Message;
import com.selvaren.yuezhan.service.ICHttpManager;

import timber.log.Timber;

class ReadMessageCallback implements ICHttpManager.HttpServiceRequestCallBack {

  final MsgAdapter adapter;
  final Message message;
  final int position;

  ReadMessageCallback(MsgAdapter adapter, Message message, int position) {
    this.adapter = adapter;
    this.message = message;
    this.position = position;
  }

  @Override
  public void onSuccess(Object requestObj, Object response) {
    message.setRead(true);
    adapter.notifyItemChanged(position);
  }

  @Override
  public void onFailure(Object requestObj, Object response) {
    // A null response is logged as "no response" instead of calling toString on null.
    Timber.e("read one message error, %s", response == null ? "no response" : response.toString());
  }
}
