/*
 * Final step of a password reset: collects a new password and sends it together with the SMS
 * verification session received at start. startInstance puts the session in the intent under
 * sms_verify_session and bindParam reads it back. The next view's click listener is given this
 * activity, and resetPassword hands the result to a callback that also gets it.
 */
package com.selvaren.yuezhan.controllers.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.service.APIUserRequest;

public class PasswordChangeActivity extends YZBaseFragmentActivity {

    @Bind(R.id.edtPassword)
    EditText edtPassword;
    @Bind(R.id.edtPassword2)
    EditText edtPassword2;
    @Bind(R.id.tvNext)
    View     tvNext;
    @Bind(R.id.tool_bar)
    Toolbar  toolbar;

    private String smsSession;

    /**
     * With forResult the caller gets the RESET_PASSWORD ordinal as its request code, so reordering
     * that enum changes the code the caller must check.
     */
    public static void startInstance(boolean forResult, Activity activity, String smsSession) {
        Intent startIntent = new Intent(activity, PasswordChangeActivity.class);
        startIntent.
                putExtra("sms_verify_session", smsSession);
        if (forResult) {
            activity.startActivityForResult(startIntent, Constants.RequestCode.RESET_PASSWORD
                    .ordinal());
        } else {
            activity.startActivity(startIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change2);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("重置密码");
        tvNext.setOnClickListener(new PasswordChangeClickListener(this));
    }

    @Override
    protected void bindParam(Bundle bundle) {
        // Expects a non-null bundle carrying the key startInstance writes; if the key is missing,
        // smsSession is null.
        smsSession = bundle.getString("sms_verify_session");
    }

    /**
     * Sends str as the new password along with the stored session; str is not checked here.
     */
    final void resetPassword(String str) {
        APIUserRequest.resetPassword(mContext, str, smsSession, new PasswordChangeCallback(this));
    }
}
