/*
 * Forwards a click to LoginActivity.onRegisterAgreementClick. The debouncing base class drops
 * rapid repeat clicks.
 */
package com.selvaren.yuezhan.controllers.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginRegisterAgreementListener extends DebouncingOnClickListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;
    LoginRegisterAgreementListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onRegisterAgreementClick();
    }
}
