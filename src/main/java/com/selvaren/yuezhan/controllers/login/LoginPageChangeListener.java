/*
 * Keeps the login screen's controls in step with the ViewPager, where page 0 is login and page 1
 * is register. Each selection swaps the toggle text, the main button label and which of the two
 * layouts is visible.
 */
package com.selvaren.yuezhan.controllers.login;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvaren.yuezhan.R;

class LoginPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoginActivity activity;
    LoginPageChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            // The toggle names the other page, so while login is shown it reads register.
            activity.mTvRgOrLogin.setText(R.string.btnRegister);
            // LoginButtonClickListener compares this label with the same string resource to choose
            // its action.
            activity.mBtnLoginRegister.setText(activity.getString(R.string.login_app));
            activity.layoutLogin.setVisibility(View.VISIBLE);
            activity.layoutRegister.setVisibility(View.GONE);
        }
        else if (position == 1) {
            activity.mTvRgOrLogin.setText(R.string.btnLogin);
            activity.mBtnLoginRegister.setText(activity.getString(R.string.register));
            activity.layoutLogin.setVisibility(View.GONE);
            activity.layoutRegister.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
