/*
 * Finishes the subscribe activity when the success dialog shown after saving a subscription is
 * dismissed.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.content.DialogInterface;

class SubscribeDismissListener implements DialogInterface.OnDismissListener {
    final SubscribeSaveCallback callback;

    SubscribeDismissListener(SubscribeSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.activity.finish();
    }
}
