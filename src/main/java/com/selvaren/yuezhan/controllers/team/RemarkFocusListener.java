/*
 * Aligns the join remark field by focus and content. It is start-aligned while focused or holding
 * text, and centered only when unfocused and empty.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.v7.widget.AppCompatEditText;
import android.view.Gravity;
import android.view.View;

class RemarkFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            remarkEditText.setGravity(Gravity.START);
        } else {
            // Null text counts as empty, so a cleared field goes back to centered once it loses
            // focus.
            if (remarkEditText.getText() == null || remarkEditText.getText().length() == 0)
                remarkEditText.setGravity(Gravity.CENTER);
            else
                remarkEditText.setGravity(Gravity.START);
        }
    }

    RemarkFocusListener(TeamListFragment fragment, AppCompatEditText remarkEditText) {
        this.fragment = fragment;
        this.remarkEditText = remarkEditText;
    }

    final TeamListFragment fragment;
    final AppCompatEditText remarkEditText;
}
