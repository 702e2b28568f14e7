/*
 * Clears the owning activity's exitPending when the "press again to exit" toast is dismissed, so
 * the next back press starts a new exit attempt.
 */
package com.selvaren.yuezhan.controllers.base;

import com.selvaren.yuezhan.utils.SystemUtil;

class ExitToastCallback implements SystemUtil.ToastCallback {

    final YZBaseFragmentActivity activity;

    ExitToastCallback(YZBaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToastDismiss() {
        activity.exitPending = null;
    }



}
