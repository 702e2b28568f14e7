/*
 * Hands a tap on the submit control to the activity's submitUserInfo, so the listener keeps no
 * form state itself.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

class EditUserInfoClickListener implements View.OnClickListener {
    final EditUserInfoActivity activity;

    EditUserInfoClickListener(EditUserInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitUserInfo();
    }
}
