/*
 * Runs the resend countdown on the activity's tvGetSmsCode label. Each tick shows the whole
 * seconds left, and when time runs out the label text is restored and the label is enabled again.
 */
package com.selvaren.yuezhan.controllers.login;

import android.os.CountDownTimer;

import com.selvaren.yuezhan.R;

class ForgetPasCountDownTimer extends CountDownTimer {
    final ForgetPasActivity activity;

    ForgetPasCountDownTimer(ForgetPasActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows as 59.
        activity.tvGetSmsCode.setText(millisUntilFinished / 1000 + "秒后可重发");
    }

    @Override
    public void onFinish() {
        activity.tvGetSmsCode.setText(R.string.get_sms_code);
        activity.tvGetSmsCode.setEnabled(true);
    }
}
