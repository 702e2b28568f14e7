/*
 * Toggles whether the register page's password field shows its text, and swaps the eye icon at the
 * field's right end to match the new state.
 */
package com.selvaren.yuezhan.controllers.login;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;

import com.selvaren.yuezhan.R;

class RegisterPasswordVisibilityListener implements View.OnClickListener {
    final LoginActivity.AdAdapter.RegisterHolder holder;
    final LoginActivity.AdAdapter adapter;

    RegisterPasswordVisibilityListener(LoginActivity.AdAdapter.RegisterHolder holder, LoginActivity.AdAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Only an input type exactly equal to TYPE_TEXT_VARIATION_VISIBLE_PASSWORD counts as
        // visible. The masked combination TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, or any
        // other value, takes the else branch, so a masked field is revealed on the first click.
        if (holder.edtPw.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            holder.edtPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The open-eye icon is shown while the text is masked.
            Drawable img = ContextCompat.getDrawable(holder.adapter.activity.mContext, R.drawable.ic_visibility_black_18dp);
            // Compound drawables need bounds to be drawn, so the icon is sized to its minimum
            // width and height first.
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.edtPw.setCompoundDrawables(null, null, img, null);
        } else {
            // This is the exact value the check above compares against, so the following click
            // masks the text again.
            holder.edtPw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Drawable img = ContextCompat.getDrawable(holder.adapter.activity.mContext, R.drawable.ic_visibility_off_black_18dp);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            holder.edtPw.setCompoundDrawables(null, null, img, null);
        }
    }
}
