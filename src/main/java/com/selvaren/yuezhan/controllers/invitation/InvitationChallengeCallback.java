/*
 * Handles the response to a challenge sent from the challenge screen, dismissing the progress
 * dialog on both paths. Success shows a Snackbar, sets RESULT_OK and closes the screen through
 * FinishActivityRunnable 200 ms later. Failure shows SystemUtil's failure dialog and leaves the
 * screen open.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.app.Activity;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

/**
 * 约战请求回调
 */
class InvitationChallengeCallback implements ICHttpManager.HttpServiceRequestCallBack {

    /**
     * 约战请求回调
     */
    final InvitationChallegeActivity activity;
    final MaterialDialog dialog;
    final View view;

    /**
     * 约战请求回调
     */
    InvitationChallengeCallback(InvitationChallegeActivity activity, MaterialDialog dialog, View view) {
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onSuccess(Object requestCode, Object result) {
        dialog.dismiss();
        if (view != null) {
            Snackbar.make(view, R.string.invitation_challege_success, Snackbar.LENGTH_LONG).show();
        }
        this.activity.setResult(Activity.RESULT_OK);
        Handler handler = new Handler();
        // new Handler() binds to the calling thread's Looper, so the finish runs on that thread
        // 200 ms after this call.
        handler.postDelayed(new FinishActivityRunnable(this), 200);
    }

    @Override
    public void onFailure(Object requestCode, Object result) {
        dialog.dismiss();
        SystemUtil.showFailureDialog(this.activity.mContext, result);
    }
}
