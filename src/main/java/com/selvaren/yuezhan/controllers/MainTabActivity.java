/*
 * The screen first checks for a signed-in user and leaves at once when there is none. Otherwise it
 * builds five tabs in a fixed order: invitations, status, teams, messages and me. Only the me tab
 * gets arguments, the user id under "userId". Each tab is tagged with its localised title, and
 * TabChangeForwarder passes that same title to the fragments on every switch. Activity results
 * travel down the tree of visible fragments, each parent before its children.
 */
package com.selvaren.yuezhan.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.invitation.InvitationMainFragment;
import com.selvaren.yuezhan.controllers.login.WeiXinLoginActivity;
import com.selvaren.yuezhan.controllers.message.MessageMainFragment;
import com.selvaren.yuezhan.controllers.status.activity.StatusListFragment;
import com.selvaren.yuezhan.controllers.team.TeamListFragment;
import com.selvaren.yuezhan.controllers.user.PlayerMainFragment;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.utils.SystemUtil;

/**
 * The launcher and main screen. Without a signed-in user it sends the user to the sign-in entry
 * screen; otherwise it hosts the tabs. Results of screens that the tab fragments start through this
 * activity are handed on to the fragments on screen.
 */
public class MainTabActivity extends YZBaseFragmentActivity {
    FragmentTabHost tabHost;

    @Override
    protected void bindParam(Bundle extras) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A userId of 0 or below means no one is signed in. The return after finish keeps the tab
        // setup from running on an activity that is closing.
        if (LoginUser.getInstance(mContext).userId <= 0) {
            startActivity(new Intent(mContext, WeiXinLoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main_tab);
        SystemUtil.setToolbar(this, R.string.tab_title_invitation);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before the first addTab, because it gives the host the fragment manager
        // and the container that tab fragments go into.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        addTab(R.string.tab_title_invitation, R.drawable.tab_invitation, InvitationMainFragment.class, null);
        addTab(R.string.tab_title_status, R.drawable.tab_status, StatusListFragment.class, null);
        addTab(R.string.tab_title_team, R.drawable.tab_team, TeamListFragment.class, null);
        addTab(R.string.tab_title_message, R.drawable.tab_message, MessageMainFragment.class, null);
        Bundle me = new Bundle();
        me.putInt("userId", LoginUser.getInstance(mContext).userId);
        addTab(R.string.tab_title_me, R.drawable.tab_me, PlayerMainFragment.class, me);
        tabHost.setOnTabChangedListener(new TabChangeForwarder(this));
        setPressBackToExit(true);
    }

    void addTab(int titleId, int iconId, Class<? extends Fragment> fragmentClass, Bundle args) {
        // The tab widget is passed only to supply layout params; attachToRoot is false because the
        // tab host attaches the indicator itself.
        View indicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabHost.getTabWidget(), false);
        ((ImageView) indicator.findViewById(R.id.tab_icon)).setImageResource(iconId);
        ((TextView) indicator.findViewById(R.id.tab_title)).setText(titleId);
        // The tab tag is the localised title, so a fragment that listens for tab changes has to
        // compare against getString of the title, not a fixed key.
        String title = getString(titleId);
        tabHost.addTab(tabHost.newTabSpec(title).setIndicator(indicator), fragmentClass, args);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the shown tab (and its pages) started the screen through this activity; hidden tabs' fragments
        // use the same request codes for other things (a team QR code or a referrer's)
        forwardResult(getSupportFragmentManager(), requestCode, resultCode, data);
    }

    /**
     * Works depth first: null slots from getFragments are skipped, and a hidden fragment is
     * skipped together with all of its children.
     */
    private static void forwardResult(FragmentManager fragments, int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
                forwardResult(fragment.getChildFragmentManager(), requestCode, resultCode, data);
            }
        }
    }
}
