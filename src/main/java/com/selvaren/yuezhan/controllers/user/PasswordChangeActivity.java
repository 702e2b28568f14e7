package com.selvaren.yuezhan.controllers.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.service.APIUserRequest;

/**
 * 修改密码 of a signed-in phone user: the old password and the new one twice.
 * PasswordSubmitClickListener checks the fields; PasswordChangeCallback keeps the new password
 * and closes the screen, or shows the server's "detail" (a wrong old password).
 */
public class PasswordChangeActivity extends YZBaseFragmentActivity {

    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.edtOld)
    EditText edtOld;
    @Bind(R.id.edtNewPw)
    EditText edtNewPw;
    @Bind(R.id.edtNewPwAgain)
    EditText edtNewPwAgain;
    @Bind(R.id.tvSubmitPassword)
    View tvSubmit;

    @Override
    protected void bindParam(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_change_password);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvSubmit.setOnClickListener(new PasswordSubmitClickListener(this));
    }

    /**
     * Both passwords go as plain text; APIUserRequest hashes them.
     */
    final void changePassword(String newPassword, String oldPassword) {
        APIUserRequest.changePassword(mContext, newPassword, oldPassword, new PasswordChangeCallback(this, newPassword));
    }
}
