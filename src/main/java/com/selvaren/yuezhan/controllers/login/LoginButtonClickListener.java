/*
 * Handles the shared login/register button by reading its current label. LoginPageChangeListener
 * and LoginRegisterTabToggleListener keep that label in step with the page that is shown.
 */
package com.selvaren.yuezhan.controllers.login;

import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.utils.SystemUtil;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SystemUtil.hideKeyboard(activity.mContext);
        String action = activity.mBtnLoginRegister.getText().toString();
        // An action runs only if its page holder already exists. If the label matches neither
        // string, or the holder is still null, the click does nothing.
        if (action.equals(activity.getString(R.string.login_app)) && activity.loginHolder != null) {
            activity.doLogin();
        } else if (action.equals(activity.getString(R.string.register)) && activity.registerHolder != null) {
            activity.doRegister();
        }
    }
}
