package com.selvaren.yuezhan.controllers.team;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.utils.StringUtil;

/**
 * A complete invite code (CODE_LENGTH digits, as the server hands them out) sends the join at once
 * with the code, and the remark when one was typed; with the right code the server adds the player
 * without asking the owner, so the remark is not required here.
 */
class TeamMainInvitationCodeTextWatcher implements TextWatcher {
    static final int CODE_LENGTH = 6;
    final TeamMainActivity activity;
    final AppCompatEditText codeEditText;
    final Team team;
    final MaterialDialog dialog;

    TeamMainInvitationCodeTextWatcher(TeamMainActivity activity, AppCompatEditText codeEditText, Team team, MaterialDialog dialog) {
        this.activity = activity;
        this.codeEditText = codeEditText;
        this.team = team;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = s.toString().trim();
        if (code.length() != CODE_LENGTH) {
            return;
        }
        String remark = null;
        View customView = dialog.getCustomView();
        if (customView != null) {
            AppCompatEditText remarkEditText = (AppCompatEditText) customView.findViewById(R.id.et_join_remark);
            if (remarkEditText.getText() != null && remarkEditText.getText().length() > 0)
                remark = remarkEditText.getText().toString();
        }
        activity.joinTeam(StringUtil.intValue(team.getTeam_id()), code, remark, dialog);
    }
}
