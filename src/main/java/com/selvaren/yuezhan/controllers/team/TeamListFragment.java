/*
 * Shows a paged list of teams for the city saved in preferences, as one tab of a tabbed screen.
 * From it the user can open a team, ask to join one, create one or scan a team QR code. loadTeams
 * requests a page from APITeamRequest, starting at 0 to replace the list or at the current list
 * size to append, and passes the reply to TeamListLoadCallback. The adapter reads the shared teams
 * list and totalCount each time it counts or binds rows. Pull-to-refresh, load-more, the
 * city-change broadcast, dialog buttons and row clicks are each handled by a separate helper
 * object that is given this fragment.
 */
package com.selvaren.yuezhan.controllers.team;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.decoration.DividerItemDecoration;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.Pref;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.zxing.CaptureActivity;

import java.util.ArrayList;

public class TeamListFragment extends YZBaseFragment implements TabHost.OnTabChangeListener
{
    @Bind(R.id.recyclerView) YZRecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared loading dialog; SystemUtil.setDialogState is given the current instance and its
     * return value replaces this field each time the dialog is shown.
     */
    MaterialDialog loadingDialog;
    /**
     * Loaded teams in display order; indexes 0 to size-1 map straight onto adapter positions, and
     * its size is the start offset of the next page.
     */
    ArrayList<Team> teams = new ArrayList<>();
    /**
     * Total team count used for the footer test; it is never set in this class and starts at 0,
     * and the adapter compares it with teams.size().
     */
    int totalCount;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy so the receiver lives exactly as long as the
        // fragment; cityChangedReceiver is a field initializer, so it already exists when this
        // runs.
        LocalBroadcastManager.getInstance(mContext).
                registerReceiver(cityChangedReceiver, new IntentFilter("CITY_CHANGED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(cityChangedReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.activity_team_list_fgm, container, false);
        // Binding must come before setupViews and loadTeams, which both use mRecyclerView and
        // swipeRefreshLayout.
        ButterKnife.bind(this, rootView);
        setupViews();
        // true starts at index 0, so every new view loads the first page afresh.
        loadTeams(true);

        return rootView;
    }

    private void setupViews()
    {
        setTitle(R.string.tab_title_team);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is an inner class, so it reads this fragment's teams and totalCount directly
        // instead of keeping its own copy.
        mRecyclerView.setAdapter(new TeamItemAdapter());
        mRecyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        mRecyclerView.setEnableLoadMore(true);
        // 区分间隔线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, 1, false, true);
        mRecyclerView.addItemDecoration(itemDecoration);
        // Refresh and load-more events go to RefreshLoadHandler, which is given this fragment.
        mRecyclerView.setActionHandler(new RefreshLoadHandler(this));
    }

    /**
     * Created together with the fragment object, before onCreate, so the registration there never
     * receives null.
     */
    BroadcastReceiver cityChangedReceiver = new TeamListRefreshReceiver(this);

    @Override
    public void onTabChanged(String tabId)
    {
        // Only the team tab reacts; the tab id is compared with the tab title string, so the tab
        // must be created with that same text as its id.
        if (tabId.equals(getString(R.string.tab_title_team)))
        {
            // Invalidating the menu makes onPrepareOptionsMenu run again and put back the team
            // menu.
            getActivity().invalidateOptionsMenu();
            ActionBar actionBar = ((YZBaseFragmentActivity)getActivity()).getSupportActionBar();
            if(null!=actionBar)
                actionBar.setTitle(R.string.tab_title_team);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled create or scan, is ignored.
        if (Activity.RESULT_OK == resultCode)
        {
            // Request codes are enum ordinals, so the call that started the activity must have
            // used the same ordinal.
            if (Constants.RequestCode.CREATE_COURT.ordinal()==requestCode)
            {
                // After a team is created the list reloads from the first page, and the new team's
                // page opens with the teamId extra, which falls back to 0 if absent.
                loadTeams(true);
                int teamId = data.getIntExtra("teamId", 0);
                TeamMainActivity.startInstance(mContext, teamId, null);
            }
            else if (Constants.RequestCode.SCAN_QR_CODE.ordinal() == requestCode)
            {
                // The scanned text arrives in the result extra and is parsed as a URI; only action
                // join_team is acted on, anything else is dropped. For example a query of
                // action=join_team&team_id=12&invite_code=ab gives team 12 and key ab.
                String scanResult = data.getExtras().getString("result");
                Uri uri = Uri.parse(scanResult);
                String action = uri.getQueryParameter("action");
                if ("join_team".equals(action))
                {
                    int teamId = StringUtil.intValue(uri.getQueryParameter("team_id"));
                    String invitationKey = uri.getQueryParameter("invite_code");
                    // The loading dialog is shown before the join request starts; JoinTeamCallback
                    // is given the team id.
                    loadingDialog = SystemUtil.setDialogState(mContext, loadingDialog, false);
                    APITeamRequest.joinTeam(mContext,teamId,invitationKey,null, new JoinTeamCallback(this, teamId));
                }
            }
        }
    }

    void loadTeams(final boolean needClearData)
    {
        // The blocking dialog is skipped while the swipe spinner or the load-more footer already
        // shows progress, so only one indicator appears.
        if(!swipeRefreshLayout.isRefreshing() && !mRecyclerView.getAdapter().isLoading())
            loadingDialog = SystemUtil.setDialogState(mContext, loadingDialog, false);

        // Page offset: 0 for a fresh load, otherwise the number already held, so with 20 teams
        // loaded the next request starts at 20.
        final int startIndex = needClearData? 0 : teams.size();

        // The city is read from preferences on every call, so a changed city takes effect on the
        // next load.
        int cityId = Pref.getInt("city.cityId", mContext);
        // needClearData goes to the callback along with this fragment; this method itself never
        // changes teams.
        APITeamRequest.getTeams(mContext,cityId, startIndex, new TeamListLoadCallback(this,needClearData));
    }

    final void handleTeamAction(final Team team, final int position)
    {
        // autoDismiss(false) keeps the dialog open when a button is pressed, so closing it is up
        // to JoinRemarkCallback and DismissDialogCallback.
        MaterialDialog joinRemarkDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.title_join_team)
                .customView(R.layout.fragment_join_team, false)
                .positiveText(R.string.button_submit)
                .negativeText(R.string.button_cancel)
                .onPositive(new JoinRemarkCallback(this,team))
                .onNegative(new DismissDialogCallback(this))
                .autoDismiss(false)
                .show();
        View dialogView = joinRemarkDialog.getCustomView();
        // getCustomView may return null, in which case the fields get no listeners and no keyboard
        // is shown.
        if (dialogView != null)
        {
            AppCompatEditText evRemark = (AppCompatEditText) dialogView.findViewById(R.id.et_join_remark);
            evRemark.setOnFocusChangeListener(new RemarkFocusListener(this,evRemark));
            evRemark.addTextChangedListener(new RemarkTextWatcher(this,evRemark));

            AppCompatEditText evInvitationCode = (AppCompatEditText) dialogView.findViewById(R.id.et_invitation_code);
            // The keyboard opens on the invitation code field, and its watcher is given the team
            // and the dialog.
            SystemUtil.showKeyboard(getContext(), evInvitationCode);
            evInvitationCode.addTextChangedListener(new InvitationCodeTextWatcher(this,evInvitationCode,team,joinRemarkDialog));
        }
    }

    final void joinTeam(final int teamId, String invitationCode, String remark, final MaterialDialog remarkDialog)
    {
        // Both buttons are disabled and the submit label changed before the request, so a second
        // tap cannot send the same join while the first is pending; TeamJoinListCallback is given
        // both buttons and the dialog.
        MDButton positiveButton = remarkDialog.getActionButton(DialogAction.POSITIVE);
        MDButton negativeButton = remarkDialog.getActionButton(DialogAction.NEGATIVE);
        positiveButton.setEnabled(false);
        positiveButton.setText(R.string.button_saving);
        negativeButton.setEnabled(false);

        APITeamRequest.joinTeam(mContext,teamId,invitationCode,remark, new TeamJoinListCallback(this, positiveButton, negativeButton, teamId, remarkDialog));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.team_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clearing first stops items being added twice, since onCreateOptionsMenu has already
        // inflated the same menu.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.team_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()){
            case R.id.create_team:
                CreateTeamActivity.startInstance(mContext, this, null);
                break;
            case R.id.scan_team_qr_code:
                // The scanner is started from the host activity rather than from the fragment.
                CaptureActivity.startInstance(getActivity(),"扫描球队二维码");
                break;
            default:
                break;
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets a hint, enables the submit button and sends query text to SearchQueryListener, which is
     * given the SearchView.
     */
    private void setupSearchView(SearchView searchView)
    {
        searchView.setQueryHint(getString(R.string.search_keyword));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchQueryListener(this,searchView));
    }

    /**
     * Rows 0 to teams.size()-1 are teams; one extra footer row, which opens team creation, appears
     * only once the list holds at least totalCount teams.
     */
    protected class TeamItemAdapter extends YZRecyclerAdapter {
        final TeamListFragment fragment = TeamListFragment.this;

        private static final int TYPE_ITEM = 0;
        private static final int TYPE_FOOTER = 1;

        @Override
        public int getBasicItemViewType(int position) {
            // Any position past the last team can only be the footer.
            if (position < teams.size())
            {
                return TYPE_ITEM;
            } else
            {
                return TYPE_FOOTER;
            }
        }

        @Override
        public int getBasicItemCount() {
            // Example: totalCount 25 with 20 loaded gives 20 rows and no footer; with 25 loaded it
            // gives 26 rows, the last being the footer. Before any load both are 0, so a single
            // footer row shows.
            return teams.size()>=totalCount? teams.size()+1 : teams.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM)
            {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_team_list, parent, false);
                return new TeamHolder(v);
            } else
            {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_team_list_footer, parent, false);
                return new TeamFooterViewHolder(v);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders are told apart by class; this matches the view type because
            // onCreateItemViewHolder builds a TeamHolder only for TYPE_ITEM.
            if (holder instanceof TeamHolder)
            {
                final Team team = teams.get(position);
                final TeamHolder viewHolder = (TeamHolder) holder;

                viewHolder.ivPic.setImageURI(Uri.parse(team.getLogo()));
                viewHolder.tvTeamName.setText(team.getName());
                viewHolder.tvTeamInfo.setText(team.getIntro());
                // The join button is hidden for teams the user has already joined.
                viewHolder.tvAdd.setVisibility(team.is_joined()? View.GONE: View.VISIBLE);
                // Listeners are replaced on every bind, so a recycled holder always acts on the
                // team it now shows.
                viewHolder.rootView.setOnClickListener(new TeamItemClickListener(this,team));
                viewHolder.tvAdd.setOnClickListener(new TeamItemActionClickListener(this,team,position));
            }
            else{
            	TeamFooterViewHolder footerViewHolder = (TeamFooterViewHolder)holder;
                // The footer row opens team creation through CreateTeamClickListener.
                footerViewHolder.rootView.setOnClickListener(new CreateTeamClickListener(this));
            }
        }

        /**
         * Its fields are filled by the matching ViewBinder when ButterKnife.bind runs in the
         * constructor.
         */
        protected class TeamHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.ivCircleImg) SimpleDraweeView ivPic;
            @Bind(R.id.tvTeamNameForItem) TextView tvTeamName;
            @Bind(R.id.tvTeamInfoForItem) TextView tvTeamInfo;
            @Bind(R.id.tvAddTeamForItem) TextView tvAdd;
            View rootView;

            public TeamHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                rootView = itemView;
            }

        }

        protected class TeamFooterViewHolder extends RecyclerView.ViewHolder {

            View rootView;

            public TeamFooterViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                rootView = itemView;
            }

        }
    }

}
