/*
 * Shows the crop activity's progress view on message 2000 and hides it on 2001; any other code is
 * ignored.
 */
package com.selvaren.yuezhan.customview.crop;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressHandler extends Handler {

    final CropImageActivity activity;

    ProgressHandler(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2000:
                activity.progressView.setVisibility(View.VISIBLE);
                break;
            case 2001:
                // Dropping a pending 2000 first stops a queued show from making the view reappear
                // after the hide.
                activity.handler.removeMessages(2000);
                activity.progressView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
