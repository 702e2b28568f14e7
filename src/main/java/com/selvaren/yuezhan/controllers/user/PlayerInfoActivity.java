package com.selvaren.yuezhan.controllers.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

/**
 * 球员资料: hosts PlayerMainFragment for one user under a Toolbar. The user comes from the int extra
 * "userId" or, opened from a message action, from the "user_id" of yuezhan://user?user_id=N; without
 * either the fragment shows the signed-in user.
 */
public class PlayerInfoActivity extends YZBaseFragmentActivity {

    int userId;

    public static void startInstance(Context context, int userId) {
        Intent intent = new Intent(context, PlayerInfoActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void bindParam(Bundle bundle) {
        if (bundle != null) {
            userId = bundle.getInt("userId");
        }
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameter("user_id") != null) {
            userId = StringUtil.intValue(data.getQueryParameter("user_id"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_info);
        SystemUtil.setToolbar(this, R.string.title_player_info);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putInt("userId", userId);
            PlayerMainFragment fragment = new PlayerMainFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens the page starts with the activity's context report back here; the page reloads
        // on the ones it knows.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
