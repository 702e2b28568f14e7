/*
 * Shows a player's profile as one scrolling list. onCreateView binds the views, picks the viewed
 * user id from the arguments or from the logged-in user, wires up the recycler view and requests
 * that user's info. buildItems turns the loaded user into ListItemModel rows tagged with ViewType
 * ordinals, and PlayerAdapter creates and fills a holder for each row from the shared items list
 * and user field. A local TEAM_CHANGED receiver lives from onCreate to onDestroy. Results from the
 * edit and team-list screens trigger a reload, and a scan result binds a promotion code.
 */
package com.selvaren.yuezhan.controllers.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.decoration.BaseDividerItemDecoration;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.common.viewholder.BasicViewHolder;
import com.selvaren.yuezhan.controllers.common.viewholder.HeaderViewHolder;
import com.selvaren.yuezhan.controllers.team.TeamMoneyActivity;
import com.selvaren.yuezhan.controllers.team.TeamSettingsActivity;
import com.selvaren.yuezhan.models.ListItemModel;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.models.user.User;
import com.selvaren.yuezhan.service.APIPublicRequest;
import com.selvaren.yuezhan.service.APIUserRequest;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.zxing.CaptureActivity;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 球员信息展示Fragment
 */
public class PlayerMainFragment extends YZBaseFragment implements TabHost.OnTabChangeListener {

    /**
     * Both views are set by ButterKnife.bind in onCreateView. loadUserInfo reads both of them, so
     * it must not run before the view exists.
     */
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    YZRecyclerView recyclerView;

    /**
     * The receiver is created in onCreate and unregistered in onDestroy, so it spans the whole
     * fragment lifetime, including times when the view has been destroyed and recreated.
     */
    BroadcastReceiver teamChangedReceiver;

    /**
     * Whose profile is shown. It is set on every onCreateView, and the load request and the chat
     * action use it.
     */
    int viewedUserId;
    /**
     * Null until loaded. The menu code and the chat action check for null, but buildItems and the
     * adapter's binding dereference it directly.
     */
    User user;
    /**
     * The rows in display order, each holding a ViewType ordinal and its data. The adapter reads
     * this list directly, so any change to it needs a notify call, which buildItems does.
     */
    List<ListItemModel> items = new ArrayList<ListItemModel>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamChangedReceiver = new PlayerMainReceiver(this);
        // Registered with LocalBroadcastManager, so only in-process broadcasts with the action
        // TEAM_CHANGED reach the receiver.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(teamChangedReceiver, new IntentFilter("TEAM_CHANGED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate. Without it, the receiver would keep a
        // reference to this destroyed fragment.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(teamChangedReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu would never run for this
        // fragment.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_player_main, container, false);
        ButterKnife.bind(this, view);
        // The order matters. loadUserInfo sends viewedUserId and queries recyclerView's adapter,
        // so both initViewedUserId and setupRecyclerView must come first.
        initViewedUserId();
        setupRecyclerView();
        loadUserInfo(true);
        return view;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Invalidating the menu makes onPrepareOptionsMenu rebuild it for this tab. The cast below
        // assumes the host activity is a YZBaseFragmentActivity.
        if (tabId.equals(getString(R.string.tab_title_me))) {
            getActivity().invalidateOptionsMenu();

            // 修改ActionBar文字
            YZBaseFragmentActivity activity = (YZBaseFragmentActivity) getActivity();
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.tab_title_me);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared first so inflating never duplicates items. Example: logged-in id 5
        // viewing user 5 before the load finishes, so user is null; the first test fails, and 5 !=
        // 5 is false, so the menu stays empty. Once user 5 is loaded inside MainTabActivity, the
        // me menu is shown. Viewing user 7 shows chat.
        menu.clear();
        if (user != null && LoginUser.getInstance(mContext).userId == user.getUser_id() && getActivity() instanceof MainTabActivity) {
            inflater.inflate(R.menu.me, menu);
        } else if (LoginUser.getInstance(mContext).userId != viewedUserId) {
            inflater.inflate(R.menu.chat, menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.clear();
        // This makes the same three-way choice as onCreateOptionsMenu using the activity's
        // inflater, so every invalidateOptionsMenu call recomputes the menu from the current user.
        if (user != null && LoginUser.getInstance(mContext).userId == user.getUser_id() && getActivity() instanceof MainTabActivity) {
            getActivity().getMenuInflater().inflate(R.menu.me, menu);
        } else if (LoginUser.getInstance(mContext).userId != viewedUserId) {
            getActivity().getMenuInflater().inflate(R.menu.chat, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch only starts an action. Every path ends in the super call, whose result is
        // returned.
        if (item.getItemId() == R.id.about) {
            Intent aboutIntent = new Intent(getContext(), AboutActivity.class);
            getActivity().startActivity(aboutIntent);
        } else if (item.getItemId() == R.id.menu_scan) {
            CaptureActivity.startInstance(getActivity(), "扫描推荐人二维码");
        } else if (item.getItemId() == R.id.chat_action) {
            if (RongIM.getInstance() != null && user != null) {
                // Uses user's nickname, so the chat action does nothing until user has been
                // loaded.
                RongIM.getInstance().startPrivateChat(mContext, String.valueOf(viewedUserId), user.getNickname());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViewedUserId() {
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so a missing userId and an explicit 0 both
        // fall back to the logged-in user. Example: arguments with userId 42 show user 42, and no
        // arguments show the logged-in user's own page.
        if (bundle != null && bundle.getInt("userId") != 0) {
            viewedUserId = bundle.getInt("userId");
        } else { // 主Tab内不带参数跳转时，使用默认值
            viewedUserId = LoginUser.getInstance(mContext).userId;
        }
    }

    private void setupRecyclerView() {
        recyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        recyclerView.setHasFixedSize(true);
        // The adapter holds no data of its own; it reads items and user from this fragment. The
        // action handler and the divider listener also receive this fragment.
        recyclerView.setAdapter(new PlayerAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setActionHandler(new PlayerMainRecyclerHandler(this));
        recyclerView.addItemDecoration(new BaseDividerItemDecoration(
                mContext,
                R.drawable.common_divider,
                new PlayerMainDividerListener(this)));
    }

    void loadUserInfo(boolean showProgressDialog) {
        MaterialDialog progressDialog = null;
        // A blocking dialog is shown only when the caller asks for it and neither a
        // pull-to-refresh nor an adapter load is already running, so two progress indicators never
        // appear at once. The first load from onCreateView passes true; reloads from activity
        // results pass false.
        if (!swipeRefreshLayout.isRefreshing() && !recyclerView.getAdapter().isLoading() && showProgressDialog) {
            progressDialog = SystemUtil.showMtrlProgress(mContext);
        }
        // The dialog is passed to the callback, and it is null when none was shown.
        APIUserRequest.getUserInfo(mContext, viewedUserId,
                new UserInfoCallback(this, progressDialog));
    }

    final void buildItems() {
        // The list is rebuilt from scratch each time. Example: the user's own page in the main tab
        // with source 1 and two teams gives user info, title, two teams, invitation, status,
        // password and logout, which is 8 rows. Another user with no teams gives 5 rows.
        items.clear();
        items.add(new ListItemModel(ViewType.VIEW_TYPE_USER_INFO.ordinal(), user));
        items.add(new ListItemModel(ViewType.VIEW_TYPE_TEAM_TITLE.ordinal(), "加入的球队"));
        // A null team list and an empty one both produce a single placeholder row. Here ownership
        // is decided by the loaded user's id, not by viewedUserId.
        if (user.getTeams() != null && user.getTeams().size() > 0) {
            for (Team item : user.getTeams()) {
                items.add(new ListItemModel(ViewType.VIEW_TYPE_TEAM_ITEM.ordinal(), item));
            }
        } else {
            if (LoginUser.getInstance(mContext).userId == user.getUser_id()) { // 自己的页面
                items.add(new ListItemModel(ViewType.VIEW_TYPE_TEAM_SEARCH.ordinal(), getString(R.string.search_team)));
            } else {
                items.add(new ListItemModel(ViewType.VIEW_TYPE_TEAM_EMPTY.ordinal(), getString(R.string.no_join_team)));
            }
        }
        items.add(new ListItemModel(ViewType.VIEW_TYPE_INVITATION.ordinal(), "发布的约战邀请"));
        items.add(new ListItemModel(ViewType.VIEW_TYPE_STATUS.ordinal(), "发布的动态"));
        // The password row appears only when LoginUser.source equals 1. The logout row carries
        // null data because binding never reads data for that type.
        if (LoginUser.getInstance(mContext).userId == user.getUser_id() && getActivity() instanceof MainTabActivity) { // 自己的页面
            if (LoginUser.getInstance(mContext).source == 1) {
                items.add(new ListItemModel(ViewType.VIEW_TYPE_MODIFY_PASSWORD.ordinal(), "修改密码"));
            }
            items.add(new ListItemModel(ViewType.VIEW_TYPE_LOGOUT.ordinal(), null));
        }
        // The whole list is refreshed because the number and types of rows can change between
        // builds.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edit reloads only on RESULT_OK, while a return from the team list reloads whatever
        // the result code. Neither shows the progress dialog.
        if (requestCode == Constants.RequestCode.EDIT_PLAYER.ordinal() && resultCode == Activity.RESULT_OK) {
            loadUserInfo(false);
        }
        if (requestCode == Constants.RequestCode.TEAM_LIST.ordinal()) {
            loadUserInfo(false);
        }
        if (Constants.RequestCode.SCAN_QR_CODE.ordinal() == requestCode) {
            // A null data intent skips the scan. Otherwise the result extra is parsed as a URI and
            // its p_code query parameter is sent, or null if the parameter is absent.
            if (data != null) {
                bindPromotion(Uri.parse(data.getExtras().getString("result")).getQueryParameter("p_code"));
            }
        }
    }

    private void bindPromotion(String p_code) {
        APIPublicRequest.bindPromotion(mContext, p_code, new PromotionCallback(this));
    }

    /**
     * Ordinals are used as the adapter's view type ints, both when buildItems tags rows and when
     * holders are created and bound. Reordering these constants changes the numbers, but both
     * sides stay consistent.
     */
    enum ViewType {
        VIEW_TYPE_USER_INFO,
        VIEW_TYPE_TEAM_TITLE,
        VIEW_TYPE_TEAM_SEARCH,
        VIEW_TYPE_TEAM_EMPTY,
        VIEW_TYPE_TEAM_ITEM,
        VIEW_TYPE_INVITATION,
        VIEW_TYPE_STATUS,
        VIEW_TYPE_MODIFY_PASSWORD,
        VIEW_TYPE_LOGOUT
    }

    public class PlayerAdapter extends YZRecyclerAdapter {
        final PlayerMainFragment fragment = PlayerMainFragment.this;

        @Override
        public int getBasicItemViewType(int position) {
            return items.get(position).getViewType();
        }

        @Override
        public int getBasicItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Each type maps to one layout and holder class. TEAM_SEARCH and TEAM_EMPTY share one
            // layout. A type that matches no branch returns null.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == ViewType.VIEW_TYPE_USER_INFO.ordinal()) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_header_user_info, parent, false);
                viewHolder = new UserInfoViewHolder(root);
            } else if (viewType == ViewType.VIEW_TYPE_TEAM_TITLE.ordinal()) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_section_title, parent, false);
                viewHolder = new HeaderViewHolder(root);
            } else if (viewType == ViewType.VIEW_TYPE_TEAM_SEARCH.ordinal() || viewType == ViewType.VIEW_TYPE_TEAM_EMPTY.ordinal()) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_title_center, parent, false);
                viewHolder = new BasicViewHolder(root);
            } else if (viewType == ViewType.VIEW_TYPE_TEAM_ITEM.ordinal()) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_info_team_only, parent, false);
                viewHolder = new TeamViewHolder(root);
            } else if (viewType == ViewType.VIEW_TYPE_INVITATION.ordinal()) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_title_subtitle_left_right, parent, false);
                viewHolder = new BasicViewHolder(root);
            } else if (viewType == ViewType.VIEW_TYPE_STATUS.ordinal()) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_title_right_image, parent, false);
                viewHolder = new BasicViewHolder(root);
            } else if (viewType == ViewType.VIEW_TYPE_MODIFY_PASSWORD.ordinal()) {
                // The password row gets its holder from BasicViewHolder.newInstance instead of
                // inflating a layout here.
                viewHolder = BasicViewHolder.newInstance(parent);
            } else if (viewType == ViewType.VIEW_TYPE_LOGOUT.ordinal()) {
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_logout, parent, false);
                viewHolder = new BasicViewHolder(root);
            }

            return viewHolder;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The type comes from items rather than from the holder, so the casts below rely on
            // items and the holder created for that position agreeing.
            int viewType = items.get(position).getViewType();

            if (viewType == ViewType.VIEW_TYPE_USER_INFO.ordinal()) {
                UserInfoViewHolder userViewHolder = (UserInfoViewHolder) holder;
                userViewHolder.ivUserPic.setImageURI(Uri.parse(user.getAvatar()));
                userViewHolder.tvName.setText(user.getNickname());
                userViewHolder.tvContent.setText(String.format(Locale.getDefault(), "%s 加入", user.getCreated_time()));
                userViewHolder.tvGameCount.setText(user.getGame_count());
                userViewHolder.tvGoalCount.setText(user.getGoal_count());
                userViewHolder.tvAssistantCount.setText(user.getAssistant_count());
                // The arrow is shown only on the user's own page inside the main tab. This method
                // never sets any other visibility for it.
                if (LoginUser.getInstance(mContext).userId == user.getUser_id() && getActivity() instanceof MainTabActivity) { // 自己的页面
                    userViewHolder.ivArrow.setVisibility(View.VISIBLE);
                }
            } else if (viewType == ViewType.VIEW_TYPE_TEAM_TITLE.ordinal()) {
                HeaderViewHolder sectionHolder = (HeaderViewHolder) holder;
                sectionHolder.tvTitle.setText((CharSequence) items.get(position).getData());
            } else if (viewType == ViewType.VIEW_TYPE_TEAM_SEARCH.ordinal() || viewType == ViewType.VIEW_TYPE_TEAM_EMPTY.ordinal()) {
                BasicViewHolder emptyHolder = (BasicViewHolder) holder;
                emptyHolder.tvTitle.setText((CharSequence) items.get(position).getData());
                emptyHolder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                // The listener is set or cleared on each bind because search and empty rows share
                // a holder type. A recycled search holder reused as an empty row would otherwise
                // keep its click action.
                if (viewType == ViewType.VIEW_TYPE_TEAM_SEARCH.ordinal()) {
                    emptyHolder.itemView.setOnClickListener(new TeamSearchClickListener(this));
                } else {
                    emptyHolder.itemView.setOnClickListener(null);
                }
            } else if (viewType == ViewType.VIEW_TYPE_TEAM_ITEM.ordinal()) {
                TeamViewHolder teamHolder = (TeamViewHolder) holder;
                Team item = (Team) items.get(position).getData();
                teamHolder.ivTeamPic.setImageURI(Uri.parse(item.getLogo()));
                teamHolder.tvTitle.setText(item.getName());
                // Both buttons are set on every bind, in both directions, so a recycled holder
                // never keeps visibility left over from another user's page.
                if (LoginUser.getInstance(mContext).userId == user.getUser_id()) { // 自己的球队
                    teamHolder.btnFinance.setVisibility(View.VISIBLE);
                    teamHolder.btnManage.setVisibility(View.VISIBLE);
                } else {
                    teamHolder.btnFinance.setVisibility(View.GONE);
                    teamHolder.btnManage.setVisibility(View.GONE);
                }
            } else if (viewType == ViewType.VIEW_TYPE_INVITATION.ordinal()) {
                BasicViewHolder sectionHolder = (BasicViewHolder) holder;
                sectionHolder.tvTitle.setText((CharSequence) items.get(position).getData());
                assert sectionHolder.tvSubtitle != null;
                // The invitation count is a value converted with StringUtil.intValue. For example,
                // "3" is shown as is, while "0" shows 未发布 instead.
                if (StringUtil.intValue(user.getInvitation_count()) > 0) {
                    sectionHolder.tvSubtitle.setText(user.getInvitation_count());
                } else {
                    sectionHolder.tvSubtitle.setText("未发布");
                }
                sectionHolder.itemView.setOnClickListener(new InvitationsClickListener2(this));
            } else if (viewType == ViewType.VIEW_TYPE_STATUS.ordinal()) {
                BasicViewHolder sectionHolder = (BasicViewHolder) holder;
                sectionHolder.tvTitle.setText((CharSequence) items.get(position).getData());
                assert sectionHolder.rightImageView != null;
                // Passing a null Uri clears any picture a recycled holder still shows when the
                // user has no last status picture.
                if (!TextUtils.isEmpty(user.getLast_status_pic())) {
                    sectionHolder.rightImageView.setImageURI(Uri.parse(user.getLast_status_pic()));
                } else {
                    sectionHolder.rightImageView.setImageURI((Uri) null);
                }
                sectionHolder.itemView.setOnClickListener(new PlayerStatusClickListener2(this));
            } else if (viewType == ViewType.VIEW_TYPE_MODIFY_PASSWORD.ordinal()) {
                BasicViewHolder sectionHolder = (BasicViewHolder) holder;
                sectionHolder.tvTitle.setText((CharSequence) items.get(position).getData());
                holder.itemView.setOnClickListener(new PasswordChangeClickListener2(this));
            } else if (viewType == ViewType.VIEW_TYPE_LOGOUT.ordinal()) {
                BasicViewHolder sectionHolder = (BasicViewHolder) holder;
                // The logout row binds only a click listener, since its data is null.
                sectionHolder.itemView.setOnClickListener(new LogoutClickListener(this));
            }
        }
    }


    /**
     * The profile header holder binds its views in the constructor. It makes the whole row
     * clickable through a listener that receives both the holder and the fragment.
     */
    protected class UserInfoViewHolder extends RecyclerView.ViewHolder {
        final PlayerMainFragment fragment = PlayerMainFragment.this;
        @Bind(R.id.ivUserInfoHead)
        SimpleDraweeView ivUserPic;
        @Bind(R.id.tvPlayerNamePlayerInfo)
        TextView tvName;
        @Bind(R.id.tvContentPlayerInfo)
        TextView tvContent;
        @Bind(R.id.tvGoNumPlayerInfo)
        TextView tvGameCount;
        @Bind(R.id.tvInBallPlayerInfo)
        TextView tvGoalCount;
        @Bind(R.id.tvGoUpPlayerInfo)
        TextView tvAssistantCount;
        @Bind(R.id.ivArrowUserInfo)
        View ivArrow;

        public UserInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView.setOnClickListener(new UserInfoEditClickListener(this, PlayerMainFragment.this));
        }
    }

    protected class TeamViewHolder extends RecyclerView.ViewHolder {
        final PlayerMainFragment fragment = PlayerMainFragment.this;
        @Bind(R.id.ivCircleImg)
        SimpleDraweeView ivTeamPic;
        @Bind(R.id.tvItemTitleUserInfoItem)
        TextView tvTitle;
        @Bind(R.id.btnTeamManage)
        TextView btnManage;
        @Bind(R.id.btnFinance)
        TextView btnFinance;

        @OnClick(R.id.btnTeamManage)
        void onClickTeamManage(View view) {
            // The adapter position is used directly as an index into items, so this assumes the
            // row's position matches its index there.
            int position = getAdapterPosition();
            Team item = (Team) items.get(position).getData();
            TeamSettingsActivity.startInstance(mContext, item);
        }

        @OnClick(R.id.btnFinance)
        void onClickFinance(View view) {
            int position = getAdapterPosition();
            Team item = (Team) items.get(position).getData();
            // team_id is parsed from a string into an int. The owner and admin flags are passed
            // along with it.
            TeamMoneyActivity.startInstance(mContext, Integer.parseInt(item.getTeam_id()), item.is_owner(), item.is_admin());
        }

        public TeamViewHolder(View itemView) {
            super(itemView);
            // The fields are bound before the row listener is set. The two buttons get their own
            // listeners from the binder, separate from the whole-row click.
            ButterKnife.bind(this, itemView);
            this.itemView.setOnClickListener(new TeamItemClickListener(this, PlayerMainFragment.this));
        }
    }
}
