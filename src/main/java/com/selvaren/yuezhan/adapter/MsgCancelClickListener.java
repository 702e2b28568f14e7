/*
 * Cancel button handler for a message row. It inflates the text-entry dialog layout, finds its
 * reason field, and shows a custom dialog titled 拒绝申请. That dialog's confirm handler sends the
 * rejection with whatever the field then holds.
 */
package com.selvaren.yuezhan.adapter;

import android.app.Activity;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.Message;
import com.selvaren.yuezhan.utils.SystemUtil;

class MsgCancelClickListener implements View.OnClickListener {

  final MsgAdapter adapter;
  final Message message;

  MsgCancelClickListener(MsgAdapter adapter, Message message) {
    this.adapter = adapter;
    this.message = message;
  }

  @Override
  public void onClick(View v) {
    // The adapter context is cast to Activity to reach its layout inflater; it comes from the
    // list's parent view.
    View customView = ((Activity) adapter.context).getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
    AppCompatEditText edtMsg = (AppCompatEditText) customView.findViewById(R.id.edtCancelComment);
    SystemUtil.showMtrlCustomDialog(adapter.context, customView, "拒绝申请", new CancelReasonDialogListener(this, edtMsg));
  }
}
