/*
 * Validates the three password fields of PasswordChangeActivity before calling changePassword,
 * showing a Snackbar on the content view and stopping at the first check that fails.
 */
package com.selvaren.yuezhan.controllers.user;

import android.support.design.widget.Snackbar;
import android.view.View;

class PasswordSubmitClickListener implements View.OnClickListener {
    final PasswordChangeActivity activity;

    PasswordSubmitClickListener(PasswordChangeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String pwOld = activity.edtOld.getText().toString();
        String pwNew = activity.edtNewPw.getText().toString();
        String pwNewAgain = activity.edtNewPwAgain.getText().toString();

        View view = activity.findViewById(android.R.id.content);
        assert view != null;
        // Checks run in order: empty old password, then either new field empty, then a mismatch;
        // only input that passes all three reaches changePassword.
        if(pwOld.equals("")) {
            Snackbar.make(view, "请输入旧密码", Snackbar.LENGTH_LONG).show();
            return;
        }
        if(pwNew.equals("") || pwNewAgain.equals("")){
            Snackbar.make(view, "请输入新密码", Snackbar.LENGTH_LONG).show();
            return;
        }
        if(!pwNew.equals(pwNewAgain)) {
            Snackbar.make(view, "两次新密码不一致", Snackbar.LENGTH_LONG).show();
            return;
        }
        // Arguments go new password first, then old.
        activity.changePassword(pwNew, pwOld);
    }
}
