/*
 * Lists a team's status feed in a pull-to-refresh list that can load more. The team id comes from
 * the intent, and onCreate binds views, builds the list and triggers the first refresh. Refresh
 * and load-more requests both go through loadStatus, whose callback fills the statuses list that
 * the adapter displays.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.status.adapter.StatusAdapter;
import com.selvaren.yuezhan.models.team.StatusItem;
import com.selvaren.yuezhan.service.APITeamRequest;

import java.util.ArrayList;
import java.util.List;

public class TeamStatusActivity extends YZBaseFragmentActivity {

    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    YZRecyclerView mRecyclerView;

    /**
     * Stays 0 if the bundle is null, since an int field defaults to zero.
     */
    int teamId;

    public static void startInstance(Context from, int teamId) {
        Intent it = new Intent(from, TeamStatusActivity.class);
        it.putExtra("teamId", teamId);
        from.startActivity(it);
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
        setContentView(R.layout.activity_team_status);
        // Must run before setSupportActionBar and setupRecyclerView, which both use the bound
        // fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        setupRecyclerView();

        loadStatus(true);
    }

    /**
     * The adapter is given this same list instance. Replacing the field instead of changing it in
     * place would leave the adapter showing the old list.
     */
    List<StatusItem> statuses = new ArrayList<>();

    private void setupRecyclerView() {
        StatusAdapter mAdapter = new StatusAdapter(mContext, statuses);
        // Sets the hint the adapter shows for its blank footer state, when there are no statuses.
        mAdapter.setHintForState(R.string.blank_player_status, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        mRecyclerView.setEnableLoadMore(true);
        // The handler receives this activity and drives refresh and load-more requests.
        mRecyclerView.setActionHandler(new TeamStatusRefreshHandler(this));
    }

    final void loadStatus(boolean isRefresh) {
        // A refresh always starts at offset 0. A load-more continues from the current count, so
        // with 20 items loaded the next request uses offset 20.
        int offset = isRefresh ? 0 : statuses.size();
        APITeamRequest.teamStatus(mContext, teamId, offset, new TeamStatusLoadCallback(this, isRefresh));
    }
}
