/*
 * Shows one team's page as a single list: a team info header followed by that team's status cards,
 * with pull-to-refresh and load-more. onCreateView binds the views and reads the team id. It then
 * resets the list to just the header, requests team info and the first page of statuses, registers
 * a receiver for the local TEAM_CHANGED broadcast, and sets up the adapter. The callback, handler
 * and receiver classes are each constructed with the fragment itself. The adapter draws the items
 * list, while this class reads statuses only for its size, which decides where the next page
 * starts.
 */
package com.selvaren.yuezhan.controllers.team;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.status.holder.StatusViewHolder;
import com.selvaren.yuezhan.models.ListItemModel;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.team.StatusItem;
import com.selvaren.yuezhan.service.APIStatusRequest;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队中心Fragment
 */
public class TeamMainFragment extends YZBaseFragment {
    /**
     * Set from the "teamId" argument and stays 0 when there are no arguments; every request and
     * screen started from here uses it.
     */
    private int teamId;
    /**
     * Nothing in this class assigns it, so until it is set from outside, the header shows no team
     * data and game taps are ignored.
     */
    Team team;
    /**
     * Rows backing the adapter: after resetItems, index 0 is the header and the rest are status
     * rows.
     */
    List<ListItemModel> items = new ArrayList<>();
    /**
     * Kept apart from items; its size is the start index for the next page, so load-more only
     * advances if this list grows with each loaded page.
     */
    List<StatusItem> statuses = new ArrayList<>();

    @Bind(R.id.recyclerView)
    YZRecyclerView mRecyclerView;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    TeamInfoListener teamInfoListener;
    private BroadcastReceiver teamChangedReceiver;

    /**
     * Stores the id under "teamId" in the arguments, where readArguments picks it up in
     * onCreateView; arguments survive the system recreating the fragment.
     */
    public static TeamMainFragment startInstance(int teamId) {
        TeamMainFragment instance = new TeamMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("teamId", teamId);
        instance.setArguments(bundle);
        return instance;
    }

    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            teamId = bundle.getInt("teamId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_main, container,
                false);
        ButterKnife.bind(this, view);
        // This must run before loadInitialData, because both fetches send teamId.
        readArguments(getArguments());
        loadInitialData();
        setupRecyclerView();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.RequestCode.STATUS_DETAIL.ordinal()) {
            // Result code 1 is handled apart from RESULT_OK (which is -1). The matching status row
            // is removed and team info is fetched again, even when no row matched.
            if (resultCode == 1) {
                if (data != null) {
                    final int statusId1 = data.getIntExtra("statusId", 0);
                    int position = findStatusPosition(statusId1);
                    if (position >= 0) {
                        items.remove(position);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                    // update team info
                    fetchTeamInfo();
                }
            } else if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // A missing or non-positive id leaves the list unchanged.
                final int statusId = data.getIntExtra("statusId", 0);
                if (statusId <= 0) {
                    return;
                }
                int position = findStatusPosition(statusId);
                if (position >= 0) {
                    StatusItem statusItem = (StatusItem) items.get(position).getData();
                    boolean isLiked = statusItem.is_like();
                    int likeCount = statusItem.getLike_count();
                    int commentCount = statusItem.getComment_count();
                    // Each extra overrides the current value only when it is present, so a result
                    // carrying only likeCount=4 sets the like count to 4 and keeps the liked flag
                    // and comment count.
                    if (data.hasExtra("isLiked")) {
                        isLiked = data.getBooleanExtra("isLiked", false);
                    }
                    if (data.hasExtra("likeCount")) {
                        likeCount = data.getIntExtra("likeCount", 0);
                    }
                    if (data.hasExtra("commentCount")) {
                        commentCount = data.getIntExtra("commentCount", 0);
                    }
                    statusItem.setIs_like(isLiked);
                    statusItem.setLike_count(likeCount);
                    statusItem.setComment_count(commentCount);
                    mRecyclerView.getAdapter().notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadInitialData. That runs on every onCreateView and
        // drops the previous receiver first, so only the latest one is left to remove here.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(teamChangedReceiver);
    }

    /**
     * A linear scan that skips the header and compares each status id, converted by
     * StringUtil.intValue, with the given id. It returns the first match's index or -1; with items
     * [header, status 5, status 9], id 9 gives 2 and id 7 gives -1.
     */
    private int findStatusPosition(int statusId) {
        int statusPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            ListItemModel itemModel = items.get(i);
            if (itemModel.getViewType() == ListItemModel.ViewType.VIEW_TYPE_ITEM.ordinal()) {
                StatusItem st = (StatusItem) itemModel.getData();
                if (StringUtil.intValue(st.getStatus_id()) == statusId) {
                    statusPosition = i;
                    break;
                }
            }
        }
        return statusPosition;
    }

    private void setupRecyclerView() {
        LikeAdapterHolder adapter = new LikeAdapterHolder();
        adapter.setHintForState(R.string.blank_team_status, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        adapter.setHintForState(R.string.no_more_status, YZRecyclerAdapter.FooterState.FOOTER_STATE_NO_MORE_DATA);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // The recycler is given the swipe layout and load-more, and TeamRefreshHandler is handed
        // the fragment to act on for these actions.
        mRecyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        mRecyclerView.setEnableLoadMore(true);
        mRecyclerView.setActionHandler(new TeamRefreshHandler(this));
    }

    /**
     * Resets the rows, starts both requests, then swaps the TEAM_CHANGED receiver; unregistering
     * the old one first keeps a repeated onCreateView from leaving two receivers registered.
     */
    private void loadInitialData() {
        resetItems();
        fetchTeamInfo();
        fetchStatuses(true);
        if (teamChangedReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(teamChangedReceiver);
        }
        teamChangedReceiver = new TeamInfoReceiver(this);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(teamChangedReceiver, new IntentFilter("TEAM_CHANGED"));
    }

    @SuppressWarnings("unchecked")
    final void resetItems() {
        // Clearing statuses too makes the next paged request start from 0 again. The header row
        // stores team as it is now (null on first load), but binding reads the team field
        // directly, so the header shows whatever team holds at bind time.
        items.clear();
        statuses.clear();
        items.add(new ListItemModel(ListItemModel.ViewType.VIEW_TYPE_HEADER.ordinal(), team));
    }

    @SuppressWarnings("unchecked")
    void addStatusItems(List<StatusItem> statusItems) {
        // A null or empty page changes nothing, and statuses is not touched here.
        if (statusItems == null || statusItems.size() == 0) return;
        for (StatusItem item : statusItems) {
            items.add(new ListItemModel(ListItemModel.ViewType.VIEW_TYPE_ITEM.ordinal(), item));
        }
    }

    public void fetchTeamInfo() {
        APITeamRequest.getTeamInfo(mContext, teamId, new TeamInfoCallback(this));
    }

    public void fetchStatuses(boolean fromBeginning) {
        // Paging offset: with 20 statuses held, load-more asks from index 20; a refresh always
        // asks from 0.
        int startIndex = fromBeginning ? 0 : statuses.size();
        APIStatusRequest.getStatusList(mContext, teamId, startIndex,
                new StatusesCallback(this, fromBeginning));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement TeamInfoListener, or this cast throws
        // ClassCastException on attach.
        teamInfoListener = (TeamInfoListener) context;
    }

    public interface TeamInfoListener {
        void onFetchedTeamInfo(Team teamInfo);
    }

    /**
     * Reads the fragment's items list live rather than a copy, so changes to items appear once the
     * adapter is notified.
     */
    class LikeAdapterHolder extends YZRecyclerAdapter {
        final TeamMainFragment fragment = TeamMainFragment.this;

        private LikeAdapterHolder() {
        }

        @Override
        public int getBasicItemViewType(int position) {
            return items.get(position).getViewType();
        }

        @Override
        public int getBasicItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than header or item leaves this null.
            RecyclerView.ViewHolder holder = null;
            if (viewType == ListItemModel.ViewType.VIEW_TYPE_HEADER.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_team_info, parent, false);
                holder = new TeamInfoViewHolder(view);
            } else if (viewType == ListItemModel.ViewType.VIEW_TYPE_ITEM.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_status_card, parent, false);
                holder = new StatusViewHolder(view, new LikeClickListener(this));
            }
            return holder;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof TeamInfoViewHolder) {
                TeamInfoViewHolder holder = (TeamInfoViewHolder) viewHolder;
                // While team is null, the header's views are left as they are.
                if (team != null) {
                    holder.ivBg.setImageURI(Uri.parse(team.getBanner()));
                    // The banner height is recomputed on every bind by
                    // SystemUtil.getHeightPxByRatio with a 16 by 9 ratio.
                    int height = SystemUtil.getHeightPxByRatio(mContext, 16, 9);
                    ViewGroup.LayoutParams params = holder.ivBg.getLayoutParams();
                    params.height = height;
                    holder.ivBg.setLayoutParams(params);

                    holder.ivLogo.setImageURI(Uri.parse(team.getLogo()));
                    holder.tvCity.setText(team.getCity());
                    holder.tvInfo.setText(team.getIntro());
                    holder.tvStatusCount.setText(team.getStatus_count());
                    holder.tvGameCount.setText(team.getGame_count());
                    holder.tvPlayerCount.setText(team.getPlayer_count());
                }
            } else if (viewHolder instanceof StatusViewHolder) {
                StatusViewHolder holder = (StatusViewHolder) viewHolder;
                StatusItem statusItem = (StatusItem) items.get(position).getData();
                holder.initData(mContext, statusItem, true);
            }
        }
    }

    /**
     * Declared as an inner class rather than a static one, so its click handlers can read the
     * fragment's teamId, team and mContext.
     */
    public class TeamInfoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivBgTeamMain)
        SimpleDraweeView ivBg;

        @Bind(R.id.ivCircleImg)
        SimpleDraweeView ivLogo;

        @Bind(R.id.tvCityTeamMain)
        TextView tvCity;

        @Bind(R.id.tv_status_count)
        TextView tvStatusCount;

        @Bind(R.id.tvInfoTeamMain)
        TextView tvInfo;

        @Bind(R.id.tv_game_count)
        TextView tvGameCount;

        @Bind(R.id.tv_player_count)
        TextView tvPlayerCount;

        public TeamInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.layout_status)
        void onClickStatus() {
            TeamStatusActivity.startInstance(mContext, teamId);
        }

        @OnClick(R.id.layout_game)
        void onClickGame() {
            // Reads team directly, so a tap before team info has loaded is ignored.
            if (team == null) {
                return;
            }
            TeamGameActivity.startInstance(getContext(), teamId, team.is_owner(), team.is_admin());
        }

        @OnClick(R.id.layout_players)
        void onClickPlayer() {
            PlayersActivity.startInstance(mContext, teamId);
        }
    }
}
