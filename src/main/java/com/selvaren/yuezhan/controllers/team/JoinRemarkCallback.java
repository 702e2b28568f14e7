/*
 * Dialog button callback that reads the join remark from the dialog's custom view. With a remark
 * it asks the fragment to join the team; with none it warns that the remark is empty.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.utils.StringUtil;

class JoinRemarkCallback implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        View customView = dialog.getCustomView();
        // Without a custom view nothing happens, so neither the remark check nor the join request
        // runs.
        if (customView != null) {
            AppCompatEditText remarkEditText = (AppCompatEditText) customView.findViewById(R.id.et_join_remark);
            // An empty remark shows a Snackbar only while the fragment still has a view, and the
            // dialog is left open in that case.
            if (remarkEditText.getText() == null || remarkEditText.getText().length() == 0) {
                if (fragment.getView() != null)
                    Snackbar.make(fragment.getView(), fragment.getString(R.string.join_team_remark_null),
                            Snackbar.LENGTH_SHORT).show();
            } else
                fragment.joinTeam(StringUtil.intValue(team.getTeam_id()), null,
                        remarkEditText.getText().toString(), dialog);
        }
    }

    JoinRemarkCallback(TeamListFragment fragment, Team team) {
        this.fragment = fragment;
        this.team = team;
    }

    final TeamListFragment fragment;
    final Team team;
}
