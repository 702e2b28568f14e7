/*
 * Requests an SMS code on the register page. It first moves focus and the keyboard to the code
 * field, then checks the phone number's length. If the length is right, it asks SMSSDK to send a
 * code with country code 86 and disables the get-code label while a 60-second
 * SmsCodeCountDownTimer runs.
 */
package com.selvaren.yuezhan.controllers.login;

import android.support.design.widget.Snackbar;
import android.view.View;

import cn.smssdk.SMSSDK;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.utils.SystemUtil;

class SendSmsCodeClickListener implements View.OnClickListener {
    final LoginActivity.AdAdapter.RegisterHolder holder;
    final LoginActivity.AdAdapter adapter;

    SendSmsCodeClickListener(LoginActivity.AdAdapter.RegisterHolder holder, LoginActivity.AdAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Old focus is cleared first so the code field really takes focus before the keyboard is
        // shown for it.
        if (holder.adapter.activity.getCurrentFocus() != null)
            holder.adapter.activity.getCurrentFocus().clearFocus();
        holder.edtQrCode.requestFocus();
        SystemUtil.showKeyboard(holder.adapter.activity.mContext, holder.edtQrCode);
        String phone = holder.edtPhone.getText().toString();

        // Only the length is checked, so any 11 characters pass, while a 10- or 12-character entry
        // shows the phone error.
        if (!"".equals(phone) && phone.length() == 11) {
            SMSSDK.getVerificationCode("86", phone);
            Snackbar.make(holder.edtPhone, R.string.wait_sms_code, Snackbar.LENGTH_LONG).show();
            holder.tvGetSms.setEnabled(false);
            // 60000 ms with 1000 ms ticks gives about one label update per second, starting near
            // 60. The timer is kept on the activity.
            holder.adapter.activity.smsTimer = new SmsCodeCountDownTimer(this, 60000, 1000); // 创建timer
            holder.adapter.activity.smsTimer.start();
        } else {
            Snackbar.make(holder.edtPhone, R.string.error_phone, Snackbar.LENGTH_LONG).show();
        }
    }
}
