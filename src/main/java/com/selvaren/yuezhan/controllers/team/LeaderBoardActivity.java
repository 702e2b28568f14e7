/*
 * A team's leaderboard (GET team/{id}/leaderboard): its players ranked as the server orders them,
 * with appearances, goals and assists; pull to refresh. A row opens the player's page.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.models.user.User;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is an inner class that reads the activity's players list directly, so rows always
 * reflect whatever that list holds when the view is laid out.
 */
public class LeaderBoardActivity extends YZBaseFragmentActivity {

    /**
     * Taken from the "teamId" extra and used for every fetch; 0 when params are missing.
     */
    int teamId;
    /**
     * Starts empty, so the first layout shows no rows; the adapter maps position to rank in this
     * list's order.
     */
    List<User> players = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    YZRecyclerView recyclerView;

    public static void startInstance(Context context, int teamId) {
        Intent intent = new Intent(context, LeaderBoardActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    protected void bindParam(Bundle params) {
        if (params != null) {
            teamId = params.getInt("teamId");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        SystemUtil.setToolbar(this, R.string.title_leader_board);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (YZRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created without data because it reads players from the enclosing
        // activity.
        recyclerView.setAdapter(new LeaderBoardAdapter());
        recyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        // fetchLeaderBoard takes no page argument, so the whole board comes in one reply and
        // load-more is switched off.
        recyclerView.setEnableLoadMore(false);
        // Pull-to-refresh goes through this handler, which gets the activity.
        recyclerView.setActionHandler(new LeaderBoardRefreshHandler(this));
        // Only the first load shows a blocking progress dialog, which is handed to the callback;
        // refreshes pass null instead.
        APITeamRequest.fetchLeaderBoard(mContext, teamId,
                new LeaderBoardLoadCallback(this, SystemUtil.showMtrlProgress(mContext)));
    }

    /** Reloads the board; the swipe spinner shows the progress. */
    void loadLeaderBoard() {
        // No dialog here: the swipe spinner already shows that a refresh is running.
        APITeamRequest.fetchLeaderBoard(mContext, teamId, new LeaderBoardLoadCallback(this, null));
    }

    class LeaderBoardAdapter extends YZRecyclerAdapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_leader_board, parent, false);
            return new RankHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            RankHolder rank = (RankHolder) holder;
            final User user = players.get(position);
            // The rank is the row position plus one, so position 0 shows "1".
            rank.tvRank.setText(String.valueOf(position + 1));
            // An empty avatar clears the image with null instead of parsing an empty string.
            rank.ivAvatar.setImageURI(TextUtils.isEmpty(user.getAvatar()) ? null : Uri.parse(user.getAvatar()));
            rank.tvName.setText(user.getNickname());
            // Only the goal count goes through valueOrZero; appearances and assists are passed to
            // the pattern as they come.
            rank.tvStats.setText(getString(R.string.leader_board_stats_pattern, user.getAppearance_count(),
                    valueOrZero(user.getGoal_count()), user.getAssist_count()));
            // A new listener is made on every bind with this row's user, so a recycled holder
            // opens the player it currently shows.
            rank.itemView.setOnClickListener(new RankClickListener(LeaderBoardActivity.this, user));
        }

        @Override
        public int getBasicItemViewType(int position) {
            // All rows share one layout, so a single view type is enough.
            return 0;
        }

        @Override
        public int getBasicItemCount() {
            // Guards against a null list, giving zero rows.
            return players == null ? 0 : players.size();
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike: both become "0", while "3" stays "3".
     */
    static String valueOrZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * Looks up the four row views once per inflated row, so a bind does not search the view tree
     * again.
     */
    static class RankHolder extends RecyclerView.ViewHolder {
        final TextView tvRank;
        final SimpleDraweeView ivAvatar;
        final TextView tvName;
        final TextView tvStats;

        RankHolder(View itemView) {
            super(itemView);
            tvRank = (TextView) itemView.findViewById(R.id.tvRankLeaderBoard);
            ivAvatar = (SimpleDraweeView) itemView.findViewById(R.id.ivCircleImg);
            tvName = (TextView) itemView.findViewById(R.id.tvNameLeaderBoard);
            tvStats = (TextView) itemView.findViewById(R.id.tvStatsLeaderBoard);
        }
    }
}

class RankClickListener implements View.OnClickListener {
    final LeaderBoardActivity activity;
    final User user;

    RankClickListener(LeaderBoardActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Opens the player's page through the activity's mContext, with the user id captured at
        // bind time.
        PlayerInfoActivity.startInstance(activity.mContext, user.getUser_id());
    }
}
