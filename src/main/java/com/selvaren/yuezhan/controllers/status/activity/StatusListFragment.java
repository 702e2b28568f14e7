/*
 * Shows a paged list of city statuses with pull-to-refresh and load-more, and keeps
 * StatusRefreshReceiver registered for the CITY_CHANGED local broadcast. statusItems is handed to
 * StatusAdapter; onActivityResult edits that list and notifies the adapter, removing a deleted
 * status or patching the like and comment fields sent back by StatusDetailActivity. The menu
 * starts CreateStatusActivity after the user's teams are checked, and a CREATE_STATUS result
 * reloads the list from the start.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.status.adapter.StatusAdapter;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.team.StatusItem;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.APIStatusRequest;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class StatusListFragment extends YZBaseFragment implements TabHost.OnTabChangeListener {

    @Bind(R.id.recyclerView)
    YZRecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    List<StatusItem> statusItems = new ArrayList<>();

    /**
     * Registered in onCreate and unregistered in onDestroy with the same LocalBroadcastManager.
     */
    BroadcastReceiver cityChangedReceiver = new StatusRefreshReceiver(this);

    /**
     * The same dialog field is passed to setDialogState on each load and its return value is
     * stored back.
     */
    MaterialDialog loadingDialog;
    int startIndex = 0;
    int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(cityChangedReceiver, new IntentFilter("CITY_CHANGED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(cityChangedReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View layout = inflater.inflate(R.layout.fragment_status_list, container, false);
        ButterKnife.bind(this, layout);
        initRecyclerView();
        // The first load runs here, so it runs again each time the view is recreated.
        loadStatuses(true);
        return layout;
    }

    private void initRecyclerView() {
        StatusAdapter adapter = new StatusAdapter(mContext, statusItems);
        adapter.setHintForState(R.string.blank_public_status, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        mRecyclerView.setEnableLoadMore(true);
        mRecyclerView.setActionHandler(new StatusListRefreshHandler(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.RequestCode.STATUS_DETAIL.ordinal()) {
            // A missing status id reads as 0, and nothing changes when no item has that id.
            if (resultCode == StatusDetailActivity.RESULT_CODE_DELETE_STATUS) {
                if (data == null) {
                    return;
                }
                int deletedStatusId = data.getIntExtra(StatusDetailActivity.RESULT_OUT_EXTRA_STATUS_ID, 0);
                int index = indexOfStatus(deletedStatusId);
                if (index >= 0) {
                    statusItems.remove(index);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            } else if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                int statusId = data.getIntExtra(StatusDetailActivity.RESULT_OUT_EXTRA_STATUS_ID, 0);
                // Ids of 0 or less are ignored. Each of the three fields keeps its current value
                // unless its extra is present; for example, with only likeCount=5 present, the
                // like count becomes 5 and is_like and comment_count stay as they were.
                if (statusId > 0) {
                    int index = indexOfStatus(statusId);
                    if (index >= 0) {
                        StatusItem item = statusItems.get(index);
                        boolean isLiked = item.is_like();
                        int likeCount = item.getLike_count();
                        int commentCount = item.getComment_count();
                        if (data.hasExtra(StatusDetailActivity.RESULT_OUT_EXTRA_IS_LIKED)) {
                            isLiked = data.getBooleanExtra(StatusDetailActivity.RESULT_OUT_EXTRA_IS_LIKED, false);
                        }
                        if (data.hasExtra(StatusDetailActivity.RESULT_OUT_EXTRA_LIKE_COUNT)) {
                            likeCount = data.getIntExtra(StatusDetailActivity.RESULT_OUT_EXTRA_LIKE_COUNT, 0);
                        }
                        if (data.hasExtra(StatusDetailActivity.RESULT_OUT_EXTRA_COMMENT_COUNT)) {
                            commentCount = data.getIntExtra(StatusDetailActivity.RESULT_OUT_EXTRA_COMMENT_COUNT, 0);
                        }
                        item.setIs_like(isLiked);
                        item.setLike_count(likeCount);
                        item.setComment_count(commentCount);
                        // Only this row is redrawn, whereas the delete path above refreshes the
                        // whole list.
                        mRecyclerView.getAdapter().notifyItemChanged(index);
                    }
                }
            }
        } else if (requestCode == Constants.RequestCode.CREATE_STATUS.ordinal()) {
            if (resultCode == Activity.RESULT_OK) {
                loadStatuses(true);
            }
        }
    }

    private int indexOfStatus(int statusId) {
        for (int i = 0; i < statusItems.size(); i++) {
            // The item's id goes through StringUtil.intValue before the integer compare. The first
            // match wins, and -1 is returned when none matches.
            if (StringUtil.intValue(statusItems.get(i).getStatus_id()) == statusId) {
                return i;
            }
        }
        return -1;
    }

    void loadStatuses(boolean clearFirst) {
        // The blocking dialog is shown only when neither pull-to-refresh nor the adapter's
        // load-more is already showing progress.
        if (!swipeRefreshLayout.isRefreshing() && !mRecyclerView.getAdapter().isLoading()) {
            loadingDialog = SystemUtil.setDialogState(mContext, loadingDialog, false);
        }
        // This local shadows the startIndex field. A refresh asks from 0 and a load-more from the
        // current count, so 15 loaded items give 15.
        int startIndex = clearFirst ? 0 : statusItems.size();
        APIStatusRequest.cityStatuses(mContext, startIndex, new StatusListLoadCallback(this, clearFirst));
    }

    @Override
    public void onTabChanged(String s) {
        // Only the status tab retitles the action bar and asks the activity to rebuild its menu,
        // which leads to onPrepareOptionsMenu below.
        if (s.equals(getString(R.string.tab_title_status))) {
            getActivity().invalidateOptionsMenu();
            ActionBar actionBar = ((YZBaseFragmentActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.tab_title_status);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.status_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clearing first removes every item, including any the activity added, so status_list's
        // items appear exactly once however often this runs.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.status_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.create_status) {
            List<Team> teams = LoginUser.getInstance(mContext).teams;
            // With no teams, a dialog offers the add_play_list choices to TeamChoiceClickListener
            // and the method returns false without calling super. With one team,
            // CreateStatusActivity opens for it directly. With more, the user picks a team by name
            // first.
            if (teams == null || teams.size() == 0) {
                SystemUtil.showMtrlDialogListEvent(mContext,
                        getString(R.string.title_create_status_no_team_title),
                        getString(R.string.title_create_status_no_team),
                        R.array.add_play_list,
                        new TeamChoiceClickListener(this));
                return false;
            } else if (teams.size() == 1) {
                CreateStatusActivity.startInstance(mContext, teams.get(0), Constants.RequestCode.CREATE_STATUS.ordinal());
            } else {
                // items is indexed like teams, so TeamSelectListener can map a chosen position
                // back to its Team.
                final String[] items = new String[teams.size()];
                for (int i = 0; i < teams.size(); i++) {
                    items[i] = teams.get(i).getName();
                }
                new MaterialDialog.Builder(mContext)
                        .title(R.string.title_create_status_select_team)
                        .items(items)
                        .itemsCallback(new TeamSelectListener(this, teams))
                        .show();
            }
        }
        return super.onOptionsItemSelected(item);
    }


}
