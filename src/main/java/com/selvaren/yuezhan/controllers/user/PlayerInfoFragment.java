/*
 * Shows one user's profile as a list whose rows are JSONObjects in mItemList, each tagged by an
 * itemType that UserInfoAdapter turns into a layout. onCreateView binds the list, resolves userId
 * from the arguments or the logged-in user, and starts fetchPlayerInfo. That fetch hands this
 * fragment and an optional progress dialog to PlayerInfoLoadCallback. The profile is fetched again
 * quietly after the edit screen returns OK, after any return from the team list, and a
 * PlayerInfoReceiver listens for the local TEAM_CHANGED broadcast. The options menu and the
 * owner-only controls appear only when the loaded mUserInfo belongs to the logged-in user. A
 * scanned QR result has its p_code sent to APIPublicRequest.bindPromotion.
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
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.models.user.User;
import com.selvaren.yuezhan.service.APIPublicRequest;
import com.selvaren.yuezhan.service.APIUserRequest;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.zxing.CaptureActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Also listens for tab changes, so that selecting the 'me' tab rebuilds the menu and resets the
 * action bar title.
 */
public class PlayerInfoFragment extends YZBaseFragment implements TabHost.OnTabChangeListener {

    protected Class[] classArray = {
            EditUserInfoActivity.class,
    };

    @Bind(R.id.lvUserInfo) ListView mListView;
    /**
     * One JSONObject per row. Each carries an itemType string that getView tests, plus optional
     * title and subTitle strings, or a Team object under data for team rows.
     */
    protected ArrayList<JSONObject> mItemList = new ArrayList<>();

    /**
     * Profile being shown. It is null until loaded, and while it is null the options menu stays
     * empty.
     */
    protected User mUserInfo;

    /**
     * Id of the profile to load. initUserId sets it before the first fetch, and later fetches
     * reuse it.
     */
    int userId;

    /**
     * Kept so onDestroy unregisters the same instance that onCreate registered.
     */
    BroadcastReceiver teamChangedReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register receiver
        teamChangedReceiver = new PlayerInfoReceiver(this);
        // Registered in onCreate and removed in onDestroy, so the receiver spans the fragment's
        // whole life rather than one view's life.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(teamChangedReceiver, new IntentFilter("TEAM_CHANGED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the LocalBroadcastManager singleton would keep the receiver registered
        // after the fragment is destroyed.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(teamChangedReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Casts the host to YZBaseFragmentActivity, so any host must be one. The title is only set
        // when the host is MainTabActivity.
        ActionBar actionBar = ((YZBaseFragmentActivity) getActivity()).getSupportActionBar();
        if (getActivity() instanceof MainTabActivity)
        {
            assert actionBar != null;
            actionBar.setTitle(R.string.tab_title_me);
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_player_info, container, false);
        // Must run before anything touches mListView, which is null until bound.
        ButterKnife.bind(this,view);


        //获取传递过来的id
        initUserId();

        //获取用户数据
        fetchPlayerInfo(true);
        return view;
    }

    /**
     * A missing bundle, or a userId argument of 0, falls back to the logged-in user; getInt also
     * yields 0 for an absent key. For example, arguments holding userId 42 show user 42, while no
     * arguments show LoginUser's own id.
     */
    private void initUserId() {

        Bundle arg = getArguments();
        if (arg == null || arg.getInt("userId") == 0)
        {
            LoginUser loginUser = LoginUser.getInstance(mContext);
            userId = loginUser.userId;
        }else{
            userId = arg.getInt("userId");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An edit-screen return refreshes only on RESULT_OK, but a team-list return refreshes
        // whatever the result code. Both refreshes pass false, so no progress dialog appears.
        if (requestCode == Constants.RequestCode.EDIT_PLAYER.ordinal() && resultCode == Activity.RESULT_OK)
        {
            fetchPlayerInfo(false);
        }
        if (requestCode == Constants.RequestCode.TEAM_LIST.ordinal())
        {
            fetchPlayerInfo(false);
        }
        // The scan result string is parsed as a URI and only its p_code query parameter is sent.
        // For example, a URI whose query is p_code=AB12 binds AB12. When the parameter is absent,
        // getQueryParameter yields null, which is passed on as is.
        if(Constants.RequestCode.SCAN_QR_CODE.ordinal() == requestCode){
            if(data!=null) {
                String result = data.getExtras().getString("result");
                Uri uri = Uri.parse(result);
                bindPromotionCode(uri.getQueryParameter("p_code"));
            }

        }

    }

    /**
     * This fragment is handed to PlayerInfoMessageCallback along with the request.
     */
    private void bindPromotionCode(String promoCode){
        APIPublicRequest.bindPromotion(mContext,promoCode,new PlayerInfoMessageCallback(this));
    }

    /**
     * With showDialog true, a progress dialog is shown and passed to PlayerInfoLoadCallback; with
     * false, the callback gets null. onCreateView uses true, while the onActivityResult refreshes
     * use false.
     */
    protected void fetchPlayerInfo(boolean showDialog) {

        MaterialDialog dialog = showDialog ? SystemUtil.showMtrlProgress(mContext) : null;
        APIUserRequest.getUserInfo(mContext, userId, new PlayerInfoLoadCallback(this, dialog));
    }

    @Override
    public void onTabChanged(String tabId) {
        // tabId is compared with the localized 'me' title string, so the tab must be registered
        // under exactly that text. invalidateOptionsMenu makes onPrepareOptionsMenu run again.
        if (tabId.equals(getString(R.string.tab_title_me)))
        {
            getActivity().invalidateOptionsMenu();
            ActionBar actionBar = ((YZBaseFragmentActivity) getActivity()).getSupportActionBar();
            if (actionBar != null)
                actionBar.setTitle(R.string.tab_title_me);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items already in the menu. The 'me' menu is then added only
        // when the loaded profile's user_id equals the logged-in id, so visitors and an unloaded
        // profile get an empty menu.
        menu.clear();
        if (mUserInfo != null) {
            if (LoginUser.getInstance(mContext).userId == mUserInfo.getUser_id())
                inflater.inflate(R.menu.me, menu);
        }
    }

    /**
     * Repeats the ownership check each time the menu is prepared. So any invalidateOptionsMenu,
     * such as the one in onTabChanged, rebuilds the menu from the current mUserInfo.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.clear();
        if (mUserInfo != null) {
            if (LoginUser.getInstance(mContext).userId == mUserInfo.getUser_id()) {
                getActivity().getMenuInflater().inflate(R.menu.me, menu);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each item, handled or not, is also passed to super, and super's return value is what
        // this method returns.
        if (item.getItemId() == R.id.about) {

            Intent i = new Intent(getContext(), AboutActivity.class);
            getActivity().startActivity(i);
        } else if (item.getItemId() == R.id.menu_scan) {

            // Opens the QR scanner with a prompt asking for the referrer's code. onActivityResult
            // reads results under SCAN_QR_CODE.
            CaptureActivity.startInstance(getActivity(),"扫描推荐人二维码");

        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * getView builds each matched row from scratch. It inflates a new layout and ignores the
     * recycled convertView, so a holder is never reused. If an itemType matches no branch, getView
     * returns the incoming convertView unchanged. getItem and getItemId return only null and 0.
     */
    protected class UserInfoAdapter extends BaseAdapter {
        final PlayerInfoFragment fragment = PlayerInfoFragment.this;

        @Override
        public int getCount() {
            return mItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            JSONObject item = mItemList.get(position);
            String itemType = item.optString("itemType");

            // The header reads mUserInfo, so it must be loaded before this row is shown. The arrow
            // and the edit click listener are added only on the viewer's own profile; otherwise
            // the arrow keeps the visibility set in the layout.
            if (itemType.equals("head")) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_header_user_info, null);
                HeadHolder holder = new HeadHolder(convertView);
                holder.ivUserPic.setImageURI(Uri.parse(mUserInfo.getAvatar()));
                holder.tvName.setText(mUserInfo.getNickname());
                // Shows the creation time followed by 加入, meaning "joined".
                holder.tvContent.setText(mUserInfo.getCreated_time() + "加入");
                holder.tvGameCount.setText(mUserInfo.getGame_count());
                holder.tvGoalCount.setText(mUserInfo.getGoal_count());
                holder.tvAssistantCount.setText(mUserInfo.getAssistant_count());

                if (LoginUser.getInstance(mContext).userId == mUserInfo.getUser_id()) {
                    holder.ivArrow.setVisibility(View.VISIBLE);
                    holder.item.setOnClickListener(new EditPlayerClickListener(this));
                }
            }

            if(itemType.equals("team")){
                // The data slot holds a Team object rather than JSON, so team rows must be put
                // into mItemList with the Team stored directly.
                Team team = (Team)item.opt("data");
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_user_info_team_only, null);
                TeamViewHolder holder = new TeamViewHolder(convertView);
                holder.ivTeamPic.setImageURI(Uri.parse(team.getLogo()));
                holder.tvTitle.setText(team.getName());
                holder.item.setOnClickListener(new TeamMainClickListener(this,team));
                // The owner gets both buttons, wired to finance and settings listeners for this
                // team. Other viewers get both buttons set to GONE, while the row itself still
                // opens the team's main screen.
                if (LoginUser.getInstance(mContext).userId == mUserInfo.getUser_id())
                {
                    holder.btnFinance.setVisibility(View.VISIBLE);
                    holder.btnManage.setVisibility(View.VISIBLE);
                    holder.btnFinance.setOnClickListener(new TeamMoneyClickListener(this,team));
                    holder.btnManage.setOnClickListener(new TeamSettingsClickListener(this,team));
                } else {
                    holder.btnFinance.setVisibility(View.GONE);
                    holder.btnManage.setVisibility(View.GONE);
                }
            }

            if (itemType.equals("invitation")) {

                // Invitation rows reuse the team row layout with the picture hidden, taking both
                // title and subtitle from the row's JSON.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_user_info_team, null);
                TeamItemHolder holder = new TeamItemHolder(convertView);
                holder.ivTeamPic.setVisibility(View.GONE);
                holder.tvTitle.setText(item.optString("title"));
                holder.tvSubtitle.setText(item.optString("subTitle"));
                holder.item.setOnClickListener(new InvitationsClickListener(this));
            }

            if (itemType.equals("password")) {
                // Password rows hide both the picture and the subtitle, leaving only the title.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_user_info_team, null);
                TeamItemHolder holder = new TeamItemHolder(convertView);
                holder.ivTeamPic.setVisibility(View.GONE);
                holder.tvSubtitle.setVisibility(View.GONE);
                holder.tvTitle.setText(item.optString("title"));
                holder.item.setOnClickListener(new PasswordChangeClickListener(this));
            }

            if (itemType.equals("status")) {
                // The status picture loads only when the last status URL is non-null; otherwise
                // ivStatus is made visible without a new image. The subtitle is hidden and its
                // text cleared.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_user_info_status, null);
                TeamItemHolder holder = new TeamItemHolder(convertView);
                holder.ivStatus.setVisibility(View.VISIBLE);
                String statusUrl = mUserInfo.getLast_status_pic();
                if (statusUrl!=null)
                    holder.ivStatus.setImageURI(Uri.parse(statusUrl));
                holder.ivTeamPic.setVisibility(View.GONE);
                holder.tvSubtitle.setVisibility(View.GONE);
                holder.tvSubtitle.setText(null);
                holder.tvTitle.setText(item.optString("title"));

                holder.item.setOnClickListener(new PlayerStatusClickListener(this));
            }

            if (itemType.equals("bigLine")) {
                // bigLine rows are section headers carrying a title, while smallLine rows are bare
                // dividers with no text or listener.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_big_line, null);
                TextView tvTitle = (TextView)convertView.findViewById(R.id.tvTitleBigLine);
                tvTitle.setText(item.optString("title"));
            }

            if (itemType.equals("smallLine")) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_small_line, null);
            }

            // These three single-text kinds share one layout and differ only in text colour. They
            // share one listener, which receives the itemType and the title view.
            if (itemType.equals("searchTeam") || itemType.equals("outLogin") || itemType.equals("NoTeamToVisitor")) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_single_text, null);
                TextView tvTitle = (TextView) convertView.findViewById(R.id.tvItemSingleText);
                tvTitle.setText(item.optString("title"));
                switch (itemType) {
                    case "searchTeam":
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.actionbar_bg_color_dark));
                        break;
                    case "outLogin":
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_red_dark));
                        break;
                    case "NoTeamToVisitor":
                        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
                        break;
                }
                convertView.setOnClickListener(new LogoutOrSearchClickListener(this, itemType, tvTitle));
            }
            return convertView;
        }

        /**
         * The constructor binds every field from the header row, so list_item_header_user_info
         * must contain each of these ids.
         */
        protected class HeadHolder {

            @Bind(R.id.lyEditUser)                  View item;
            @Bind(R.id.ivUserInfoHead)              SimpleDraweeView ivUserPic;
            @Bind(R.id.tvPlayerNamePlayerInfo)      TextView tvName;
            @Bind(R.id.tvContentPlayerInfo)         TextView tvContent;
            @Bind(R.id.tvGoNumPlayerInfo)           TextView tvGameCount;
            @Bind(R.id.tvInBallPlayerInfo)          TextView tvGoalCount;
            @Bind(R.id.tvGoUpPlayerInfo)            TextView tvAssistantCount;
            @Bind(R.id.ivArrowUserInfo)             View ivArrow;

            protected HeadHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

        /**
         * Used only for team rows. Its constructor needs the two button ids that TeamItemHolder
         * lacks.
         */
        protected class TeamViewHolder {
            @Bind(R.id.ivCircleImg)                     SimpleDraweeView ivTeamPic;
            @Bind(R.id.tvItemTitleUserInfoItem)         TextView tvTitle;
            @Bind(R.id.lyUserInfoItem)                  View item;
            @Bind(R.id.btnTeamManage)                   TextView btnManage;
            @Bind(R.id.btnFinance)                      TextView btnFinance;

            protected TeamViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Shared by the invitation, password and status rows. Each of their layouts must hold all
         * five ids, even those a row then hides.
         */
        protected class TeamItemHolder {
            @Bind(R.id.ivCircleImg)                     SimpleDraweeView ivTeamPic;
            @Bind(R.id.tvItemSubTitleUserInfoItem)      TextView tvSubtitle;
            @Bind(R.id.tvItemTitleUserInfoItem)         TextView tvTitle;
            @Bind(R.id.ivUserInfoStatus)                SimpleDraweeView ivStatus;
            @Bind(R.id.lyUserInfoItem)                  View item;

            protected TeamItemHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

}
