/*
 * Lists one player's money records for a team. loadData asks APITeamRequest.getPlayerMoneyInfo for
 * the current page, team and player, and hands this activity to a PlayerMoneyInfoCallback.
 * refreshAdapter creates ItemAdapter on its first call and after that only notifies it, so the
 * adapter always reads the shared logs list and player field directly. Row 0 shows the player's
 * name and balance, and each later row shows one record from logs, shifted by one. The
 * pull-to-refresh and load-more listeners are attached after the first request has been sent.
 */
package com.selvaren.yuezhan.controllers.team;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.models.team.PlayerMoneyInfo;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class PlayerMoneyInfoActivity extends YZBaseFragmentActivity {

    /**
     * Filled by bindParam from the "team_id" and "player_id" extras; either one stays 0 when its
     * key is absent, and both go out with every request.
     */
    private int teamId;
    private int playerId;
    @Bind(R.id.tool_bar) Toolbar mToolBar;
    @Bind(R.id.ultimate_recycler_view) UltimateRecyclerView mRecyclerView;
    private ItemAdapter adapter;
    /**
     * Item offset (page_index) that loadData sends; emptyPageRefresh sets it back to 0 before reloading.
     */
    int page;

    /**
     * Records behind rows 1 and up; row n reads logs.get(n - 1).
     */
    ArrayList<PlayerMoneyInfo.Logs> logs = new ArrayList<PlayerMoneyInfo.Logs>();
    /**
     * Read when row 0 is bound, so it must be set before the adapter binds that row, or
     * getNickname throws a NullPointerException.
     */
    PlayerMoneyInfo.Player player;
    protected String OUT = "2";
    /**
     * A record's type must equal this code to be shown as a payment in; any other value, OUT
     * included, is shown as spending in red.
     */
    protected String IN = "1";

    /**
     * ButterKnife.bind must run before setupRecyclerView, because that method uses mRecyclerView
     * and mToolBar.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_money_info);
        ButterKnife.bind(this);
        setupRecyclerView();
        loadData();
        setupStatusBar();
    }

    private void setupStatusBar() {
        // Despite the method name, this only wires the refresh and load-more listeners, and each
        // is given this activity.
        mRecyclerView.setDefaultOnRefreshListener(new PlayerMoneyRefreshListener(this));
        mRecyclerView.setOnLoadMoreListener(new PlayerMoneyLoadMoreListener(this));
    }

    final void loadData(){
        APITeamRequest.getPlayerMoneyInfo(mContext, page, teamId, playerId, new PlayerMoneyInfoCallback(this));
    }

    /**
     * Because the adapter is created lazily, the list shows its empty view until the first call;
     * later calls just redraw from logs and player.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new ItemAdapter();
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupRecyclerView() {
        setSupportActionBar(mToolBar);
        mRecyclerView.enableLoadmore();
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLinearLayout = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayout);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setEmptyView(R.layout.ly_text_empty_recycler);
    }

    /**
     * Takes a View so it can serve as a layout click handler, and restarts from page 0.
     */
    public void emptyPageRefresh(View view) {
        page = 0;
        loadData();
    }

    @Override
    protected void bindParam(Bundle bundle) {
        if (bundle.containsKey("player_id")) {
            playerId = bundle.getInt("player_id");
        }
        if (bundle.containsKey("team_id")) {
            teamId = bundle.getInt("team_id");
        }
    }

    protected class ItemAdapter extends UltimateViewAdapter {
        /**
         * Each position becomes its own view type, so only position 0 gets the head layout;
         * position 3, for example, has type 3 and gets an ItemHolder.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override public RecyclerView.ViewHolder getViewHolder(View view) {
            return new UltimateRecyclerviewViewHolder(view);
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return null;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            if (viewType == 0) {
                // Inflated without a parent, so the layout params are set by hand to fill the
                // width.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_player_money_head, null);
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new PlayerHeadHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_player_money_info, null);
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                vh = new ItemHolder(v);
            }
            return vh;
        }

        /**
         * getItemCount adds a row for the load-more view, which enableLoadmore and disableLoadmore
         * always set, so the head and every log get a row.
         */
        @Override public int getAdapterItemCount() {
            return logs.size();
        }

        @Override public long generateHeaderId(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            if (vh instanceof PlayerHeadHolder) {
                PlayerHeadHolder headHolder = (PlayerHeadHolder) vh;
                headHolder.tvName.setText(player.getNickname());
                // The balance is printed through %s with a 元 suffix; for example, 120 becomes
                // 120元.
                headHolder.tvHeadMoney.setText(String.format(Locale.getDefault(), "%s元", player.getBalance()));
            } else if (vh instanceof ItemHolder) {
                ItemHolder view = (ItemHolder) vh;
                // Minus one because row 0 is the head, so row 1 shows logs.get(0).
                PlayerMoneyInfo.Logs mlog = logs.get(position - 1);
                view.tvTime.setText(mlog.getTime());
                if (TextUtils.isEmpty(mlog.getRemark())) {
                    view.tvInfo.setVisibility(View.GONE);
                } else {
                    // Set back to VISIBLE so that a reused view which hid its remark shows it
                    // again.
                    view.tvInfo.setVisibility(View.VISIBLE);
                    view.tvInfo.setText(mlog.getRemark());
                }
               String pre;
               if(mlog.getType().equals(IN)){
                   pre = "缴费  ";
               }else{
                   pre = "支出  ";
               }
               // With money 50 and balance 120 this reads 缴费  50元，账号剩余  120元: 18 characters,
               // starting with the 4-character prefix.
               String s = pre +mlog.getMoney()+"元，账号剩余  " +mlog.getBalance() +"元";
               SpannableStringBuilder style = new SpannableStringBuilder(s);
               int c = (mlog.getType().equals(IN))? getResources().getColor(R.color.actionbar_bg_color_dark) : Color.RED;
                // Colours the two label characters at 0..2 according to the record's type.
                style.setSpan(new ForegroundColorSpan(c),0,2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The end is s.length() minus the balance and its 元; in the example that gives 4 to
                // 14, which greys 50元，账号剩余 and its two spaces while 120元 keeps the default colour.
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.text_color_secondary)),pre.length(),(s.length() - String.valueOf(mlog.getBalance()).length() - 1), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
               view.tvSimpleInfo.setText(style);
            }
        }

        @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return null;
        }

        @Override public void onBindHeaderViewHolder(RecyclerView.ViewHolder vh, int position) {
        }

        protected class PlayerHeadHolder extends RecyclerView.ViewHolder {
            View itemView;
            @Bind(R.id.tvNamePlayMoneyHead) TextView tvName;
            @Bind(R.id.tvMoneyPlayMoneyHead) TextView tvHeadMoney;

            public PlayerHeadHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }

        protected class ItemHolder extends RecyclerView.ViewHolder {
            View itemView;
            @Bind(R.id.tvTimePlayerMoneyInfo) TextView tvTime;
            @Bind(R.id.tvSimpleInfoPlayerMoneyInfo) TextView tvSimpleInfo;
            @Bind(R.id.tvInfoPlayerMoneyInfo) TextView tvInfo;
            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
