/*
 * Aligns a text field by focus and content: start-aligned while focused or while it holds text,
 * centred once it loses focus empty.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.v7.widget.AppCompatEditText;
import android.view.Gravity;
import android.view.View;

class EditTextFocusListener implements View.OnFocusChangeListener {
    final TeamMainActivity activity;
    final AppCompatEditText editText;

    EditTextFocusListener(TeamMainActivity teamMainActivity, AppCompatEditText appCompatEditText) {
        this.activity = teamMainActivity;
        this.editText = appCompatEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editText.setGravity(Gravity.START);
        } else {
            // Null text and zero-length text both count as empty, so an unfocused blank field goes
            // back to centre alignment.
            if (editText.getText() != null && editText.getText().length() != 0) {
                editText.setGravity(Gravity.START);
            } else {
                editText.setGravity(Gravity.CENTER);
            }
        }
    }
}
