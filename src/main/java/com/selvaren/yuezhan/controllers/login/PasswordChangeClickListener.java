/*
 * Checks the two password fields before asking PasswordChangeActivity to reset the password. Each
 * rejected case shows a Snackbar on the toolbar.
 */
package com.selvaren.yuezhan.controllers.login;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.selvaren.yuezhan.utils.SystemUtil;

class PasswordChangeClickListener implements View.OnClickListener {
    final PasswordChangeActivity activity;
    PasswordChangeClickListener(PasswordChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SystemUtil.hideKeyboard(activity.mContext);
        String pw1 = activity.edtPassword.getText().toString();
        String pw2 = activity.edtPassword2.getText().toString();
        // The empty check runs first, so two empty fields report a missing password rather than
        // counting as a match.
        if (pw1.equals("")) {
            Snackbar.make(activity.toolbar, "请输入密码", Snackbar.LENGTH_LONG).show();
        } else if (pw1.equals(pw2)) {
            activity.resetPassword(pw1);
        } else {
            Snackbar.make(activity.toolbar, "两次密码输入不一致", Snackbar.LENGTH_LONG).show();
        }
    }
}
