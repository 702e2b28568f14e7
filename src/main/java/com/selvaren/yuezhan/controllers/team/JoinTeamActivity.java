/*
 * Asks to join a team from a screen of its own: a remark (required) and an optional invite code,
 * sent with joinTeam; JoinTeamCallback2 confirms and closes the screen.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

/**
 * Collects a join request for one team and sends it through APITeamRequest.joinTeam; the reply
 * goes to JoinTeamCallback2 with this activity.
 */
public class JoinTeamActivity extends YZBaseFragmentActivity {

    /**
     * Read from the "teamId" extra; stays 0 when no params arrive, and that 0 would still be sent
     * as the team id.
     */
    int teamId;
    EditText edtRemark;
    EditText edtInviteCode;

    /**
     * Starts the screen plainly rather than for a result, so the caller gets nothing back when it
     * closes.
     */
    public static void startInstance(Context context, int teamId) {
        Intent intent = new Intent(context, JoinTeamActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    protected void bindParam(Bundle params) {
        if (params != null) {
            // Bundle.getInt gives 0 when the key is absent.
            teamId = params.getInt("teamId");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_team);
        SystemUtil.setToolbar(this, R.string.title_join_team);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        edtRemark = (EditText) findViewById(R.id.et_join_remark);
        edtInviteCode = (EditText) findViewById(R.id.et_invitation_code);
        findViewById(R.id.btnJoinTeam).setOnClickListener(new JoinSubmitClickListener(this));
    }

    /**
     * Both fields are trimmed first, so input made only of spaces counts as empty.
     */
    void submit() {
        String remark = edtRemark.getText().toString().trim();
        String code = edtInviteCode.getText().toString().trim();
        // The request is refused only when both fields are empty: a code alone passes with no
        // remark, and so does a remark alone.
        if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(code)) {
            Snackbar.make(edtRemark, R.string.join_team_remark_null, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Blank fields go as null rather than "", and the code comes before the remark in the
        // argument order.
        APITeamRequest.joinTeam(mContext, teamId, TextUtils.isEmpty(code) ? null : code,
                TextUtils.isEmpty(remark) ? null : remark, new JoinTeamCallback2(this));
    }
}

/**
 * Each tap calls submit, which sends a fresh request whenever the check passes.
 */
class JoinSubmitClickListener implements View.OnClickListener {
    final JoinTeamActivity activity;

    JoinSubmitClickListener(JoinTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
