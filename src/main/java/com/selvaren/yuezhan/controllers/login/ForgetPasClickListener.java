/*
 * Routes clicks from two views of a ForgetPasActivity by view id. tvNext asks the activity to
 * verify the SMS code, and tvGetSmsCode asks it to send one.
 */
package com.selvaren.yuezhan.controllers.login;

import android.view.View;

import com.selvaren.yuezhan.R;

class ForgetPasClickListener implements View.OnClickListener {
    final ForgetPasActivity activity;
    ForgetPasClickListener(ForgetPasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other view id matches neither case and is ignored.
        switch (v.getId()) {
            case R.id.tvNext:
                activity.verifySmsCode();
                break;
            case R.id.tvGetSmsCode:
                activity.sendSmsCode();
                break;
        }
    }
}
