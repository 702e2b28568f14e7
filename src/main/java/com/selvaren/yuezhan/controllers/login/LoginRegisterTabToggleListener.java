/*
 * Switches between the login and register pages when the toggle text is tapped. The direction is
 * chosen from the toggle's current text.
 */
package com.selvaren.yuezhan.controllers.login;

import android.view.View;

import com.selvaren.yuezhan.R;

class LoginRegisterTabToggleListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginRegisterTabToggleListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A register label means the login page is showing, so the pager moves to page 1 and both
        // labels change to the register ones.
        if (activity.mTvRgOrLogin.getText().toString().equals(activity.getString(R.string.btnRegister))) {
            activity.mTvRgOrLogin.setText(R.string.btnLogin);
            activity.mVPager.setCurrentItem(1);
            activity.mBtnLoginRegister.setText(activity.getString(R.string.register));
        } else {
            activity.mTvRgOrLogin.setText(R.string.btnRegister);
            activity.mVPager.setCurrentItem(0);
            activity.mBtnLoginRegister.setText(activity.getString(R.string.login_app));
        }
    }
}
