/*
 * Counts down the resend delay on the register page's get-code label, reached through the listener
 * that created the timer. When time runs out, the label text is restored and the label is enabled
 * again.
 */
package com.selvaren.yuezhan.controllers.login;

import android.os.CountDownTimer;

import com.selvaren.yuezhan.R;

class SmsCodeCountDownTimer extends CountDownTimer {
    final SendSmsCodeClickListener owner;
    SmsCodeCountDownTimer(SendSmsCodeClickListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds come from integer division, so 42900 ms left shows as 42.
        owner.holder.tvGetSms.setText(String.format("%d秒后可重发", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        owner.holder.tvGetSms.setText(R.string.get_yz_code);
        owner.holder.tvGetSms.setEnabled(true);
    }
}
