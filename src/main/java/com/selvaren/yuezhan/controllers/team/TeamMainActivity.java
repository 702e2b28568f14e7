/*
 * Hosts one team's page: it works out the team id from saved state or a link and embeds
 * TeamMainFragment for that id. Once the fragment reports the team through onFetchedTeamInfo, it
 * switches between the visitor and player layouts. The page's buttons are handled by helper
 * listeners that hold this activity. Joining works as in the team list: a dialog that stays open,
 * then a request during which its buttons are disabled.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.team.Player;
import com.selvaren.yuezhan.models.user.User;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

public class TeamMainActivity extends YZBaseFragmentActivity implements TeamMainFragment.TeamInfoListener {

    /**
     * Stays 0 unless bindParam or a link's team_id sets it.
     */
    int teamId;
    @Bind(R.id.ivTeamSetting) View mTeamManager;
    @Bind(R.id.tvBarInvitation) View mTvInvitation;
    @Bind(R.id.tvBarJoin) View mJoin;
    @Bind(R.id.tvSendStatus) View tvSendStatus;
    @Bind(R.id.lyVisitTeamMain) View lyVisitor;
    @Bind(R.id.lyPlayerTeamMain) View lyPlayer;
    @Bind(R.id.tvChat) View tvChat;
    Team team;
    List<User> members;
    private String teamName;
    private Player player;


    int optionCreateTeam = 0;
    int optionTeamList = 1;

    /**
     * Puts teamId and teamName into the intent extras; teamName may be null, as TeamListFragment
     * passes it.
     */
    public static void startInstance(Context context, int teamId, String teamName)
    {
        Intent intent = new Intent(context, TeamMainActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("teamName", teamName);
        context.startActivity(intent);
    }

    @Override
    protected void bindParam(Bundle savedInstanceState) {
        // Both values are read only when the bundle holds teamName; otherwise teamId stays 0 and
        // teamName null.
        if (null != savedInstanceState && savedInstanceState.containsKey("teamName"))
        {
            teamId = savedInstanceState.getInt("teamId", 0);
            teamName = savedInstanceState.getString("teamName");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_main);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        if(null!= getSupportActionBar()){
            // The title is teamName as set by bindParam and may be null.
            getSupportActionBar().setTitle(this.teamName);
        }

        // A team link may carry the team id as a query parameter
        Uri data = getIntent().getData();
        // getBooleanQueryParameter is true only when team_id is present and not "false" or "0", so
        // a link with team_id=0 keeps the earlier id; a true result replaces any id from saved
        // state.
        if(null!=data && data.getBooleanQueryParameter("team_id",false))
        {
            teamId = Integer.valueOf(data.getQueryParameter("team_id"));
        }

        // 嵌入 Fragment
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.lyTeamMainAc, TeamMainFragment.startInstance(this.teamId)).commit();
        // Listeners are attached only after ButterKnife.bind, since setupStatusBar uses the bound
        // views.
        setupStatusBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode== Constants.RequestCode.CREATE_STATUS.ordinal())
        {
            if(resultCode == RESULT_OK)
            {
                // After a status is posted, the first fragment is taken to be the TeamMainFragment
                // added in onCreate; it refetches team info and calls fetchStatuses with true.
                TeamMainFragment teamMainFragment = (TeamMainFragment) getSupportFragmentManager().getFragments().get(0);
                teamMainFragment.fetchTeamInfo();
                teamMainFragment.fetchStatuses(true);
            }
        }
        // Every result, CREATE_STATUS included, is then passed on to each attached fragment.
        for(Fragment fragment : getSupportFragmentManager().getFragments())
        {
            fragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    private void setupStatusBar()
    {
        tvChat.setOnClickListener(new PrivateChatClickListener(this));
        tvSendStatus.setOnClickListener(new CreateStatusClickListener(this));
        mTvInvitation.setOnClickListener(new InvitationClickListener(this));
        mTeamManager.setOnClickListener(new TeamSettingsClickListener(this));
        mJoin.setOnClickListener(new ShowJoinDialogClickListener(this));
    }

    @Override
    public void onFetchedTeamInfo(Team team)
    {
        // A null player means a visitor, so the visitor layout shows and the player layout hides;
        // otherwise the reverse, so exactly one of the two is visible.
        this.team = team; this.members = this.team.getAdmins(); this.player = this.team.getPlayer();
        if (player == null)
        {
            lyVisitor.setVisibility(View.VISIBLE);
            lyPlayer.setVisibility(View.GONE);
        } else
        {
            lyVisitor.setVisibility(View.GONE);
            lyPlayer.setVisibility(View.VISIBLE);
        }
    }

    /** The join dialog for the shown team; nothing before the team has loaded. */
    final void showJoinDialog(int teamId)
    {
        if (team != null && StringUtil.intValue(team.getTeam_id()) == teamId)
            showJoinTeamDialog(team);
    }

    final void showJoinTeamDialog(final Team team)
    {
        // As in the team list, autoDismiss(false) leaves closing the dialog to the button
        // callbacks.
        MaterialDialog joinRemarkDialog = new MaterialDialog.Builder(this)
                .title(R.string.title_join_team)
                .customView(R.layout.fragment_join_team, false)
                .positiveText(R.string.button_submit)
                .negativeText(R.string.button_cancel)
                .onPositive(new TeamMainJoinRemarkCallback(this,team))
                .onNegative(new TeamMainDismissCallback(this))
                .autoDismiss(false)
                .show();
        View dialogView = joinRemarkDialog.getCustomView();
        if (dialogView != null)
        {
            AppCompatEditText evRemark = (AppCompatEditText) dialogView.findViewById(R.id.et_join_remark);
            evRemark.setOnFocusChangeListener(new EditTextFocusListener(this,evRemark));
            evRemark.addTextChangedListener(new TeamMainRemarkTextWatcher(this,evRemark));
            AppCompatEditText evInvitationCode = (AppCompatEditText) dialogView.findViewById(R.id.et_invitation_code);
            // The keyboard opens on the invitation code field.
            SystemUtil.showKeyboard(this, evInvitationCode);
            evInvitationCode.addTextChangedListener(new TeamMainInvitationCodeTextWatcher(this,evInvitationCode,team,joinRemarkDialog));
        }
    }

    final void joinTeam(final int teamId, String invitationCode, String remark, final MaterialDialog remarkDialog)
    {
        MDButton positiveButton = remarkDialog.getActionButton(DialogAction.POSITIVE);
        MDButton negativeButton = remarkDialog.getActionButton(DialogAction.NEGATIVE);
        // Buttons are disabled and the submit label changed before the request so a repeat tap
        // cannot resend; JoinTeamMainCallback is given both buttons and the dialog.
        positiveButton.setEnabled(false);
        positiveButton.setText(R.string.button_saving);
        negativeButton.setEnabled(false);

        APITeamRequest.joinTeam(mContext, teamId, invitationCode, remark, new JoinTeamMainCallback(this, positiveButton,negativeButton,remarkDialog));
    }
}
