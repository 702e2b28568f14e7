/*
 * Toggles whether the login page's password field shows its text, and swaps the eye icon at the
 * field's right end to match.
 */
package com.selvaren.yuezhan.controllers.login;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;

import com.selvaren.yuezhan.R;

class LoginPasswordVisibilityListener implements View.OnClickListener {
    final LoginActivity.AdAdapter.LoginHolder holder;
    final LoginActivity.AdAdapter adapter;

    LoginPasswordVisibilityListener(LoginActivity.AdAdapter.LoginHolder holder, LoginActivity.AdAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Only an input type exactly equal to TYPE_TEXT_VARIATION_VISIBLE_PASSWORD counts as
        // visible. Any other value, such as TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD set
        // just below, takes the else branch, so the first click on a masked field reveals it.
        if (holder.edtPw.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            holder.edtPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // While the text is hidden, the open-eye icon is shown.
            Drawable img = ContextCompat.getDrawable(holder.adapter.activity.mContext, R.drawable.ic_visibility_black_18dp);
            // setCompoundDrawables draws nothing without bounds, so the icon is first given its
            // minimum width and height.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.edtPw.setCompoundDrawables(null, null, img, null);
        } else {
            // This exact value is what the check above tests, so the next click masks the text
            // again.
            holder.edtPw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Drawable img = ContextCompat.getDrawable(holder.adapter.activity.mContext, R.drawable.ic_visibility_off_black_18dp);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.edtPw.setCompoundDrawables(null, null, img, null);
        }
    }
}
