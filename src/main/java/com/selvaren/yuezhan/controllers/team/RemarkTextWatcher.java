package com.selvaren.yuezhan.controllers.team;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

/**
 * Keeps the remark left-aligned while it holds text; an emptied, unfocused field is centred again,
 * as RemarkFocusListener does on focus changes.
 */
class RemarkTextWatcher implements TextWatcher {
    final TeamListFragment fragment;
    final AppCompatEditText remarkEditText;

    RemarkTextWatcher(TeamListFragment fragment, AppCompatEditText remarkEditText) {
        this.fragment = fragment;
        this.remarkEditText = remarkEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 || remarkEditText.hasFocus())
            remarkEditText.setGravity(Gravity.START);
        else
            remarkEditText.setGravity(Gravity.CENTER);
    }
}
