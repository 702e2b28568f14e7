/*
 * Reacts to the mark-all-read request: on success it reloads the message list from the first page
 * so that the new read state is shown; on failure it shows the error dialog and leaves the list
 * unchanged.
 */
package com.selvaren.yuezhan.controllers.message;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class ReadMsgCallback implements ICHttpManager.HttpServiceRequestCallBack {
        final MessageMainFragment fragment;


        ReadMsgCallback(MessageMainFragment messageMainFragment) {
                fragment = messageMainFragment;
        }

        @Override
        public void onSuccess(Object object, Object result) {
                // The reload starts at offset 0, so the pages loaded before are dropped and only
                // the first page comes back.
                fragment.loadingMsgList(true);
        }

        @Override
        public void onFailure(Object object, Object result) {
                SystemUtil.showFailureDialog(fragment.mContext, result);
        }
}
