/*
 * The team list as a screen of its own (search teams, "join a team" choices of other screens): hosts
 * TeamListFragment under a toolbar. The fragment's scanner is started from this activity, so every
 * result that comes back here is forwarded to the fragment. Started for result (TEAM_LIST), it
 * answers RESULT_OK so the caller reloads the user's teams, which joining or creating may change.
 */
package com.selvaren.yuezhan.controllers.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.utils.SystemUtil;

public class TeamListActivity extends YZBaseFragmentActivity {

    TeamListFragment fragment;

    /** From an activity context the list is started for result with the given request code. */
    public static void startInstance(Context context, int requestCode) {
        Intent intent = new Intent(context, TeamListActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void bindParam(Bundle params) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_list);
        SystemUtil.setToolbar(this, R.string.tab_title_team);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.lyTeamListFgm);
        if (existing instanceof TeamListFragment) {
            fragment = (TeamListFragment) existing;
        } else {
            fragment = new TeamListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.lyTeamListFgm, fragment).commit();
        }
        setResult(RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities the fragment started itself reach it through the fragment manager;
        // the scanner was started from this activity, so its result is handed on here.
        if ((requestCode & 0xffff0000) == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
