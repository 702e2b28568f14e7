/*
 * Handles the confirm button of the reject-reason dialog. It closes the dialog, then sends the
 * join reply through the adapter with result 0, the message's extra and id, and the reason text as
 * it reads at click time.
 */
package com.selvaren.yuezhan.adapter;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;

class CancelReasonDialogListener implements DialogInterface.OnClickListener {

  final MsgCancelClickListener parent;
  final AppCompatEditText text;

  CancelReasonDialogListener(MsgCancelClickListener parent, AppCompatEditText text) {
    this.parent = parent;
    this.text = text;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    parent.adapter.replyJoinRequest(parent.message.getExtra(), parent.message.getMessage_id(), 0, text.getText().toString());
  }
}
