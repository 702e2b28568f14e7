/*
 * A team's invite code (GET team/{id}/invite_code): owners and admins can renew it (PUT) and share
 * it to QQ or WeChat. Anyone who types the code into the join dialog joins at once.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.umeng.socialize.UMShareListener;

public class TeamInviteCodeActivity extends YZBaseFragmentActivity {

    int teamId;
    boolean isAdmin;
    boolean isOwner;
    String teamName;
    TextView tvCode;
    UMShareListener shareResultListener;

    public static void startInstance(Context context, int teamId, boolean isAdmin, boolean isOwner, String teamName) {
        Intent intent = new Intent(context, TeamInviteCodeActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("isAdmin", isAdmin);
        intent.putExtra("isOwner", isOwner);
        intent.putExtra("teamName", teamName);
        context.startActivity(intent);
    }

    @Override
    protected void bindParam(Bundle params) {
        if (params != null) {
            teamId = params.getInt("teamId");
            isAdmin = params.getBoolean("isAdmin");
            isOwner = params.getBoolean("isOwner");
            teamName = params.getString("teamName");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_invite_code);
        SystemUtil.setToolbar(this, R.string.title_team_invite_code);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvCode = (TextView) findViewById(R.id.tvInviteCode);
        shareResultListener = new InviteCodeShareResultListener(this);
        InviteCodeShareClickListener shareClick = new InviteCodeShareClickListener(this);
        findViewById(R.id.ivShareQQ).setOnClickListener(shareClick);
        findViewById(R.id.ivShareWeChat).setOnClickListener(shareClick);
        View renew = findViewById(R.id.tvRenewInviteCode);
        renew.setVisibility(isAdmin || isOwner ? View.VISIBLE : View.GONE);
        renew.setOnClickListener(new RenewInviteCodeClickListener(this));
        APITeamRequest.getInviteQrcode(mContext, teamId, new InviteCodeLoadCallback(this));
    }

    void renewCode() {
        APITeamRequest.changeInviteCode(mContext, teamId, new InviteCodeCallback(this));
    }
}

class RenewInviteCodeClickListener implements View.OnClickListener {
    final TeamInviteCodeActivity activity;

    RenewInviteCodeClickListener(TeamInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.renewCode();
    }
}
