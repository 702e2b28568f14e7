/*
 * Assigns EditUserInfoActivity's @Bind fields from the source view in bind and sets them back to
 * null in unbind; each field is found with findRequiredView, then cast to its declared type with
 * castView.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

/**
 * Binds EditUserInfoActivity's toolbar, avatar, nickname field and save button; every id is
 * required in activity_edit_user_info.
 */
public class EditUserInfoActivity$$ViewBinder<T extends EditUserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail at bind time, naming the field in its message.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.ivAvatarEditUser, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.ivAvatarEditUser, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.edtNicknameEditUser, "field 'edtNickname'");
        target.edtNickname = finder.castView(view, R.id.edtNicknameEditUser, "field 'edtNickname'");
        view = finder.findRequiredView(source, R.id.tvSaveEditUser, "field 'tvSave'");
        // tvSave is declared as a plain View, so no cast is needed.
        target.tvSave = view;
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity must not touch any of the four views.
        target.toolbar = null;
        target.ivAvatar = null;
        target.edtNickname = null;
        target.tvSave = null;
    }
}
