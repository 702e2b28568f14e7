/*
 * Forwards a click to LoginActivity.onForgetPasswordClick. The DebouncingOnClickListener base
 * drops rapid repeat clicks, so one tap triggers one call.
 */
package com.selvaren.yuezhan.controllers.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginForgetPasswordListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;
    LoginForgetPasswordListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onForgetPasswordClick();
    }
}
