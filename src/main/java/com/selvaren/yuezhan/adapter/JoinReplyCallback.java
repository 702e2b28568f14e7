/*
 * Result handler for a join reply request. It closes the progress dialog in both outcomes. On
 * success it reloads the fragment's message list so the handled state shows; on failure it shows
 * the failure dialog for the response.
 */
package com.selvaren.yuezhan.adapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class JoinReplyCallback implements ICHttpManager.HttpServiceRequestCallBack {

  final MsgAdapter adapter;
  final MaterialDialog dialog;

  JoinReplyCallback(MsgAdapter adapter, MaterialDialog dialog) {
    this.adapter = adapter;
    this.dialog = dialog;
  }

  @Override
  public void onSuccess(Object requestObj, Object response) {
    dialog.dismiss();
    adapter.fragment.loadingMsgList(true);
  }

  @Override
  public void onFailure(Object requestObj, Object response) {
    dialog.dismiss();
    SystemUtil.showFailureDialog(adapter.context, response);
  }
}
