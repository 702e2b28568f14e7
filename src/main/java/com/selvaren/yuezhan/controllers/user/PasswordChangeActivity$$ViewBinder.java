/*
 * Assigns PasswordChangeActivity's toolbar, three password fields and submit button from the
 * source view in bind and nulls all of them in unbind.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

/**
 * Binds PasswordChangeActivity's toolbar, the three password fields and the submit button; every id
 * is required in activity_password_change.
 */
public class PasswordChangeActivity$$ViewBinder<T extends PasswordChangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is found with findRequiredView and then cast to its field's declared type by
        // castView; a missing id or a wrong type fails at bind.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.edtOld, "field 'edtOld'");
        target.edtOld = finder.castView(view, R.id.edtOld, "field 'edtOld'");
        view = finder.findRequiredView(source, R.id.edtNewPw, "field 'edtNewPw'");
        target.edtNewPw = finder.castView(view, R.id.edtNewPw, "field 'edtNewPw'");
        view = finder.findRequiredView(source, R.id.edtNewPwAgain, "field 'edtNewPwAgain'");
        target.edtNewPwAgain = finder.castView(view, R.id.edtNewPwAgain, "field 'edtNewPwAgain'");
        view = finder.findRequiredView(source, R.id.tvSubmitPassword, "field 'tvSubmit'");
        // tvSubmit is a plain View field, so it is assigned without a cast.
        target.tvSubmit = view;
    }

    @Override
    public void unbind(T target) {
        // All five fields go back to null, so the activity must not use its views after unbind.
        target.toolbar = null;
        target.edtOld = null;
        target.edtNewPw = null;
        target.edtNewPwAgain = null;
        target.tvSubmit = null;
    }
}
