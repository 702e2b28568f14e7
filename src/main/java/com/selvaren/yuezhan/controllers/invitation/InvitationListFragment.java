/*
 * Shows a pull-to-refresh, load-more list of game invitations, with action-bar items for creating
 * an invitation, choosing a city and subscribing. onCreateView binds the views, wires the recycler
 * view to InvitationAdapter and an action handler, then requests the first page and the team
 * notices. InvitationListCallback receives each page, and mItemList is the shared store the
 * adapter reads from. loadInvitations(true) restarts from index 0, while loadInvitations(false)
 * continues from the current list size. A local broadcast receiver is registered from onCreate to
 * onDestroy, and onActivityResult either reloads the list or retitles the city item, depending on
 * which started screen returned.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.controllers.common.activity.CitySelectorActivity;
import com.selvaren.yuezhan.controllers.common.decoration.DividerItemDecoration;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.models.Region;
import com.selvaren.yuezhan.models.invitation.GameInvitation;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.APIInviteRequest;
import com.selvaren.yuezhan.service.APIMsgRequest;
import com.selvaren.yuezhan.utils.Pref;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;

/**
 * Invitation List Screen
 */
public class InvitationListFragment extends YZBaseFragment {
    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    YZRecyclerView mRecyclerView;
    /**
     * Backing list read by InvitationAdapter for both its row count and its rows; its size is also
     * the offset used by loadInvitations(false).
     */
    protected ArrayList<GameInvitation> mItemList = new ArrayList<>();
    /**
     * Set in onPrepareOptionsMenu and null until the menu has been prepared; onActivityResult
     * reads it to show the chosen region.
     */
    private MenuItem cityMenuItem;

    int createTeamIndex = 0;
    int teamListIndex = 1;

    /**
     * Receiver for local "CITY_CHANGED" broadcasts, built with this fragment and kept registered
     * from onCreate to onDestroy.
     */
    BroadcastReceiver cityChangedReceiver = new InvitationRefreshReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Registered on the in-process LocalBroadcastManager, so only broadcasts sent through that
        // manager reach it.
        localBroadcastManager.registerReceiver(cityChangedReceiver, new IntentFilter("CITY_CHANGED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Matches the registration in onCreate; without it the manager would keep holding the
        // receiver, which was built with this fragment, after destruction.
        localBroadcastManager.unregisterReceiver(cityChangedReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed so the host calls onPrepareOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_invitation_list, container, false);
        // Binding must come before setupRecyclerView, which dereferences mRecyclerView and
        // swipeRefreshLayout.
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        // The list is still empty here, so this first request starts at offset 0.
        loadInvitations(true);
        loadUnNoticeTeams();
        return rootView;
    }

    private void loadUnNoticeTeams() {
        APIMsgRequest.fetchTeamUnNotice(mContext, new NotificationsCallback(this));
    }

    private void setupRecyclerView() {
        InvitationAdapter mAdapter = new InvitationAdapter();
        // Hint text shown by the adapter when its footer is in the blank state.
        mAdapter.setHintForState(R.string.blank_invitation_list, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        mRecyclerView.setEnableLoadMore(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, false, true));
        mRecyclerView.setActionHandler(new InvitationListRefreshHandler(this));
    }

    /**
     * Invitation list data
     *
     * @param isReset : clear array container
     */
    final void loadInvitations(boolean isReset) {
        // A reset starts at offset 0; otherwise the next page starts after what is already loaded,
        // e.g. with 20 items the request asks from index 20. isReset is handed to the callback
        // together with the fragment.
        int startIndex = isReset ? 0 : mItemList.size();
        APIInviteRequest.getGameInvitations(mContext, startIndex, new InvitationListCallback(this, isReset));
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Cleared first because this runs each time the menu is prepared; inflating without
        // clearing would add the items again.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.invitation_game, menu);
        // The first item of R.menu.invitation_game is kept as the city item that onActivityResult
        // retitles.
        cityMenuItem = menu.getItem(0);
        int cityId = Pref.getInt("city.cityId", mContext);
        String city = Region.getCityNameById(cityId);
        // When the stored city id maps to no name, the title from the menu resource stays.
        if (city != null && !"".equals(city)) {
            cityMenuItem.setTitle(city);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.create_invitation:
                // Creating an invitation needs at least one team; a null or empty team list
                // instead shows a dialog whose list choices go to TeamChoiceDialogListener.
                if (LoginUser.getInstance(mContext).teams == null ||
                        LoginUser.getInstance(mContext).teams.size() == 0) {
                    SystemUtil.showMtrlDialogListEvent(mContext, "无法创建约战邀请", "您需要先加入一只球队才能创建邀请", R.array.add_play_list, new TeamChoiceDialogListener(this));
                } else {
                    // Started with the CREATE_INVITATION ordinal as request code, which
                    // onActivityResult matches to reload the list.
                    CreateInvitationActivity.startInstance(
                            getActivity(),
                            Constants.RequestCode.CREATE_INVITATION.ordinal(),
                            this,
                            null);
                }
                break;
            case R.id.choose_city:
                intent = new Intent(mContext, CitySelectorActivity.class);
                intent.putExtra("closeable", true);
                startActivityForResult(intent, Constants.RequestCode.SELECT_CITY.ordinal());
                break;
            case R.id.subscribe:
                InvitationSubscribeActivity.startInstance(mContext);
                break;
            default:
                break;
        }
        // Every branch falls through to the base result, so handled items do not return true here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful create reloads the whole list from offset 0.
        if (requestCode == Constants.RequestCode.CREATE_INVITATION.ordinal() && resultCode == Activity.RESULT_OK) {
            loadInvitations(true);
        } else if (requestCode == Constants.RequestCode.INVITATION_DETAIL.ordinal()) {
            // Only result codes 3 and 4 from the detail screen reload the list; any other code
            // leaves it as it is.
            if (resultCode == 3 || resultCode == 4) {
                loadInvitations(true);
            }
        } else if (requestCode == Constants.RequestCode.SELECT_CITY.ordinal() && resultCode == Activity.RESULT_OK) {
            Region region = null;
            // A city extra wins over a province extra. With neither, region stays null and the
            // title is unchanged; a result carrying only chooseProvince retitles the item with
            // that province's name.
            if (data.hasExtra("chooseCity"))
                region = (Region) data.getSerializableExtra("chooseCity");
            else if (data.hasExtra("chooseProvince"))
                region = (Region) data.getSerializableExtra("chooseProvince");
            if (region != null) cityMenuItem.setTitle(region.getRegion_name());
        }
    }

    /**
     * Adapter over mItemList with a single row type, 0.
     */
    protected class InvitationAdapter extends YZRecyclerAdapter {
        final InvitationListFragment fragment = InvitationListFragment.this;
        @Override
        public int getBasicItemViewType(int position) {
            return 0;
        }

        @Override
        public int getBasicItemCount() {
            return mItemList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_invite, parent, false);
            // Explicit params make each row fill the list's width and wrap its height.
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new InvitationHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders of any other type are left untouched.
            if (holder instanceof InvitationHolder) {
                InvitationHolder invitationHolder = (InvitationHolder) holder;
                final GameInvitation invitation = mItemList.get(position);
                invitationHolder.ivPic.setImageURI(Uri.parse(invitation.getInviter_team().getLogo()));
                invitationHolder.tvTeamName.setText(invitation.getInviter_team().getName());
                invitationHolder.tvPlayPlace.setText(invitation.getCourt().getName());
                invitationHolder.tvPlayTime.setText(invitation.getOpen_time());
                invitationHolder.tvCreateTime.setText(String.format(getString(R.string.invitation_created_time_pattern), invitation.getCreated_time()));
                String text = "已有" + invitation.getApply_team_count() + "支球队应战";
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // The text before the count is two characters long, so the dark red span starts at
                // index 2 and covers the count's digits. For example, a count of 12 colours
                // indices 2 to 4, end exclusive.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.dark_red)), 2, 2 + String.valueOf(invitation.getApply_team_count()).length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                invitationHolder.tvReplyNum.setText(builder);
                ((InvitationHolder) holder).itemView.setOnClickListener(new InvitationItemClickListener(this, invitation));
            }
        }

        protected class InvitationHolder extends RecyclerView.ViewHolder {
            View itemView;
            @Bind(R.id.ivCircleImg) SimpleDraweeView ivPic;
            @Bind(R.id.tvTeamName) TextView tvTeamName;
            @Bind(R.id.tvPlayTime) TextView tvPlayTime;
            @Bind(R.id.tvPlayPlace) TextView tvPlayPlace;
            @Bind(R.id.tvCreateTimePlayItem) TextView tvCreateTime;
            @Bind(R.id.tvReplyNum) TextView tvReplyNum;

            public InvitationHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
