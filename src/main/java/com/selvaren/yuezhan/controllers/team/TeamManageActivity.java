/*
 * Shows the team management screen. The team id and name arrive through bindParam, and onCreate
 * sets up the toolbar and, only on a fresh start, adds the menu fragment built from
 * stub/teamSet.json. Each tapped menu entry opens the activity at that index of menuActivities
 * with the team id attached.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.utils.SystemUtil;

/**
 * 球队管理Activity
 */
public class TeamManageActivity extends YZBaseFragmentActivity implements SetManageFragment.ManageItemClick {

    private String teamId;
    private String teamName;

    /**
     * Indexed by the menu item number passed to manageItemClick, so entry order must match the
     * menu; the six entries cover numbers 0 to 5.
     */
    private Class[] menuActivities = {
            CreateTeamActivity.class,   // 修改队信息
            PlayersActivity.class,      // 成员管理
            PlayerInfoActivity.class,   // 成员资料
            TeamMoneyActivity.class,
            TeamInviteCodeActivity.class,
            TeamQrCodeActivity.class};

    public static void startInstance(Context context, int teamId, int currentAccountId) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_manage);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // teamName is null here unless bindParam has already run.
        toolbar.setTitle(teamName);

        if (savedInstanceState == null)
            SystemUtil.setManageFgm(this, "stub/teamSet.json", R.id.lyFgm);
    }

    @Override
    protected void bindParam(Bundle bundle) {
        if (bundle.containsKey("team_id"))
            teamId = bundle.getString("team_id");
        if (bundle.containsKey("teamName"))
            teamName = bundle.getString("teamName");
    }

    @Override
    public void manageItemClick(int num, View view) {
        if (menuActivities[num] != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, menuActivities[num]);
            // The id is forwarded as the same String it arrived as, under the same key.
            intent.putExtra("team_id", teamId);
            startActivity(intent);
        }
    }
}
