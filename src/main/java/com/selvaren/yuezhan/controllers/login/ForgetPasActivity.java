/*
 * Screen for starting a password reset: the user enters a phone number, requests an SMS code, then
 * submits the code for verification. Taps on the get-code and next views go to one shared click
 * listener built with this activity. sendSmsCode and verifySmsCode do the input checks and service
 * calls, and the countdown timer and the request callback are also given this activity. A
 * RESULT_OK from any activity started for a result closes this screen.
 */
package com.selvaren.yuezhan.controllers.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.service.APIUserRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

public class ForgetPasActivity extends YZBaseFragmentActivity {

    @Bind(R.id.edtMobile)
    EditText edtMobile;
    @Bind(R.id.edtSmsCode)
    EditText edtSmsCode;
    @Bind(R.id.tvGetSmsCode)
    TextView  tvGetSmsCode;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.tool_bar)
    Toolbar   toolbar;

    MaterialDialog loadingDialog;

    /**
     * One listener instance is attached to both tvGetSmsCode and tvNext in onCreate.
     */
    private View.OnClickListener clickListener = new ForgetPasClickListener(this);

    @Override
    protected void bindParam(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pas);
        // Runs after setContentView so the @Bind fields can be found; setSupportActionBar below
        // needs toolbar to be bound already.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("重置密码");
        tvGetSmsCode.setOnClickListener(clickListener);
        tvNext.setOnClickListener(clickListener);
    }

    final void sendSmsCode() {
        SystemUtil.hideKeyboard(mContext);
        String phone = edtMobile.getText().toString();
        // Only an exact length of 11 passes, so a 10-character entry is rejected; the content is
        // not checked for digits.
        if ("".equals(phone) || phone.length() != 11) {
            Snackbar.make(toolbar, "手机填写错误", 0).show();
            return;
        }
        // Requests the code with country code 86, then disables the get-code view so it cannot be
        // tapped again while the countdown runs.
        SMSSDK.getVerificationCode("86", phone);
        tvGetSmsCode.setEnabled(false);
        (new ForgetPasCountDownTimer(this, 60000, 1000)).start();
//        每秒执行一次，总计执行60次
    }

    final void verifySmsCode() {
        String phone = edtMobile.getText().toString();
        String smsCode = edtSmsCode.getText().toString();
        // Unlike the phone number, the code only needs to be non-empty here.
        if (phone.length() != 11 || smsCode.equals("")) {
            Snackbar.make(tvNext, "手机或验证码填写错误", 0).show();
            return;
        }
        // Reuses the dialog while it is still showing, so repeated taps do not stack progress
        // dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = SystemUtil.showMtrlProgress(mContext);
        }
        APIUserRequest.smsVerify(mContext, phone, smsCode, Constants.App
                .SMS_VERIFY_TYPE_RESET, new ForgetPasRequestCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts: RESULT_OK from whatever this activity started ends the reset
        // flow here.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
