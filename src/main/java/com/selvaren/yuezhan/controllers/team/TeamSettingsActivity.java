/*
 * Shows a team's settings menu as four groups of items and sends each tapped item key to the
 * screen or dialog that handles it. The team arrives serialized in the launching intent, is read
 * in bindParam, and then drives the title, which items appear and the team id every child screen
 * receives. Team info is requested with a TeamSettingsCallback on creation and again when the
 * player-info screen returns RESULT_OK. Announcement text goes out through sendNotice, which pairs
 * the request with a progress dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.activity.BaseSettingsActivity;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.team.Player;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TeamSettingsActivity extends BaseSettingsActivity {

    /**
     * Set from the intent in bindParam. onCreate, getSettingGroups and every click branch
     * dereference it, so it must be present before they run.
     */
    Team team;
    /**
     * Passed as it stands to the player-position screen for the myInfo item. This class itself
     * never assigns it.
     */
    Player player;

    /**
     * The extra key "team" must match the key bindParam reads, or the activity starts without a
     * team.
     */
    public static void startInstance(Context from, Team team) {
        Intent it = new Intent(from, TeamSettingsActivity.class);
        it.putExtra("team", team);
        from.startActivity(it);
    }

    /**
     * Opens the settings of a team known by id: the team page's own copy when started from it,
     * else the user's cached team of that id; the team info fetched on creation refreshes it.
     */
    public static void startInstance(Context from, int teamId) {
        Team found = null;
        if (from instanceof TeamMainActivity) {
            Team shown = ((TeamMainActivity) from).team;
            if (shown != null && StringUtil.intValue(shown.getTeam_id()) == teamId) {
                found = shown;
            }
        }
        List<Team> myTeams = LoginUser.getInstance(from).teams;
        if (found == null && myTeams != null) {
            for (Team t : myTeams) {
                if (StringUtil.intValue(t.getTeam_id()) == teamId) {
                    found = t;
                }
            }
        }
        if (found == null) {
            found = new Team();
            found.setTeam_id(String.valueOf(teamId));
        }
        startInstance(from, found);
    }

    @Override
    protected void bindParam(Bundle params) {
        // The base class handles the bundle first. A null bundle leaves team unset.
        super.bindParam(params);
        if (params != null) {
            team = (Team) params.getSerializable("team");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(team.getName());
        }
        // Fetched on every creation, so the team data is refreshed each time the screen opens.
        fetchTeamInfo();
    }

    @Override
    public List<SettingItemGroup> getSettingGroups() {
        List<SettingItemGroup> result = new ArrayList<>();
        // 组1
        List<SettingItem> group1 = new ArrayList<>();
        // Each first argument is the key onClickItem switches on. Renaming a key here without
        // renaming its case makes the tap do nothing.
        group1.add(new SettingItem("teamInfo", "球队信息", "队名、Logo、简介", null));
        group1.add(new SettingItem("playInfo", "队员管理", "管理员、位置、上场、进球", null));
        group1.add(new SettingItem("myInfo", "我的信息", "昵称、球衣号、位置", null));
        result.add(new SettingItemGroup(null, null, group1));

        // 组2
        List<SettingItem> group2 = new ArrayList<>();
        group2.add(new SettingItem("rank", "球队排行榜", null, null));
        result.add(new SettingItemGroup(null, null, group2));
        // 组3
        List<SettingItem> group3 = new ArrayList<>();
        // Only owners and admins get the announcement item, so this group holds either one or two
        // entries.
        if (team.is_owner() || team.is_admin()) {
            group3.add(new SettingItem("notice", "球队公告", null, null));
        }
        group3.add(new SettingItem("finance", "球队经费", null, null));
        result.add(new SettingItemGroup(null, null, group3));
        // 组4
        List<SettingItem> group4 = new ArrayList<>();
        group4.add(new SettingItem("invite", "邀请好友入队", "微信、QQ邀请好友入队", null));
        group4.add(new SettingItem("qrCode", "球队二维码", "队友扫码直接入队", null));
        result.add(new SettingItemGroup(null, null, group4));
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Matches the request code that the myInfo branch sends, so team info is fetched again
            // after the user edits their own details.
            if (requestCode == Constants.RequestCode.PLAYER_INFO.ordinal()) {
                fetchTeamInfo();
            }
        }
    }

    @Override
    public void onClickItem(String key) {
        Timber.d("click on key = %s", key);
        switch (key) {
            case "teamInfo":
                // For a member who is neither owner nor admin, tapping team info does nothing.
                if (team.is_owner() || team.is_admin()) {
                    CreateTeamActivity.startInstance(mContext, null, team);
                }
                break;
            case "playInfo":
                // The team id is held as a string and parsed on each call. A non-numeric id throws
                // NumberFormatException here and in the other branches.
                PlayersActivity.startInstance(mContext, Integer.parseInt(team.getTeam_id()));
                break;
            case "myInfo":
                // The PLAYER_INFO ordinal is the request code that onActivityResult checks for.
                PlayerPositionActivity.startInstance(mContext, player, Integer.parseInt(team.getTeam_id()), Constants.RequestCode.PLAYER_INFO.ordinal(), true);
                break;
            case "rank":
                LeaderBoardActivity.startInstance(mContext, Integer.parseInt(team.getTeam_id()));
                break;
            case "finance":
                TeamMoneyActivity.startInstance(mContext, Integer.parseInt(team.getTeam_id()), team.is_owner(), team.is_admin());
                break;
            case "notice":
                // Inflated with no parent because the view is handed to the dialog helper rather
                // than attached to this layout.
                View view = getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
                final AppCompatEditText input = (AppCompatEditText) view.findViewById(R.id.edtCancelComment);
                input.setHint("请填写球队公告");
                // The listener receives this activity and the input field. sendNotice is the
                // activity's entry point for publishing the entered text.
                SystemUtil.showMtrlCustomDialog(mContext, view, "发布球队公告", new NoticeDialogClickListener(this, input));
                break;
            case "invite":
                TeamInviteCodeActivity.startInstance(mContext, Integer.parseInt(team.getTeam_id()), team.is_admin(), team.is_owner(), team.getName());
                break;
            case "qrCode":
                TeamQrCodeActivity.startInstance(mContext, Integer.parseInt(team.getTeam_id()));
                break;
        }
    }

    public void fetchTeamInfo() {
        // The callback receives this activity so it can apply the response to the activity.
        APITeamRequest.getTeamInfo(mContext, Integer.parseInt(team.getTeam_id()), new TeamSettingsCallback(this));
    }

    final void sendNotice(String notice) {
        // The progress dialog is shown before the request and passed to the callback. Nothing in
        // this method dismisses it.
        MaterialDialog dialog = SystemUtil.showMtrlProgress(mContext);
        // Unlike getTeamInfo, this request takes the team id as the unparsed string.
        APITeamRequest.sendNotice(mContext, team.getTeam_id(), notice, new AnnouncementPublishCallback(this, dialog));
    }
}
