/*
 * Shows one user's status posts in a pull-to-refresh list that also loads further pages on scroll.
 * Pages come from APIUserRequest.getUserStatuses, and StatusListCallback writes them into the
 * statuses list. That list is handed to the adapter once in setupStatusBar and is afterwards
 * changed in place by the callback and by onActivityResult, so it must never be reassigned. A
 * result from the status detail screen patches or removes a single entry without a reload, while
 * creating a status triggers a full reload. The create menu item picks its path from the logged-in
 * user's teams.
 */
package com.selvaren.yuezhan.controllers.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.status.activity.CreateStatusActivity;
import com.selvaren.yuezhan.controllers.status.adapter.StatusAdapter;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.team.StatusItem;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.APIUserRequest;
import com.selvaren.yuezhan.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayerStatusActivity extends YZBaseFragmentActivity {

    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    YZRecyclerView mRecyclerView;

    /**
     * Whose statuses are listed; it stays 0 when bindParam receives a null bundle.
     */
    int userId;
    /**
     * Shared with the adapter and StatusListCallback; its size is also the offset for the next
     * page.
     */
    List<StatusItem> statuses = new ArrayList<>();

    /**
     * The "userId" extra key must match the one bindParam reads.
     */
    public static void startInstance(Context context, int userId) {
        Intent intent = new Intent(context, PlayerStatusActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void bindParam(Bundle bundle) {
        if (bundle != null) {
            userId = bundle.getInt("userId");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_status);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setupStatusBar();
        // The first load runs after the adapter is attached, so the callback's notify calls reach
        // a bound adapter.
        loadStatuses(true);
    }

    private void setupStatusBar() {
        StatusAdapter adapter = new StatusAdapter(mContext, statuses);
        // The footer shows this text when showBlank is called for an empty result.
        adapter.setHintForState(R.string.blank_player_status, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        mRecyclerView.setEnableLoadMore(true);
        // The handler waits 500 ms before calling loadStatuses with true for a refresh or false
        // for load-more.
        mRecyclerView.setActionHandler(new StatusRefreshHandler(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are enum ordinals, so the same ordinal must be used when the detail screen
        // is started.
        if (requestCode == Constants.RequestCode.STATUS_DETAIL.ordinal()) {
            // result code 1: the status was deleted
            if (resultCode == 1) {
                if (data != null) {
                    int statusId = data.getIntExtra("statusId", 0);
                    // findStatusIndex returns -1 when no item has this id, and the list is then
                    // left untouched.
                    int index = findStatusIndex(statusId);
                    if (index >= 0) {
                        statuses.remove(index);
                        // The whole list is rebound because every row after the removed one shifts
                        // position.
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            } else if (resultCode == RESULT_OK) {
                if (data == null) return;
                int statusId = data.getIntExtra("statusId", 0);
                // A missing "statusId" extra yields 0, and nothing is looked up.
                if (statusId > 0) {
                    int index = findStatusIndex(statusId);
                    if (index >= 0) {
                        StatusItem item = statuses.get(index);
                        boolean likeStatus = item.is_like();
                        int likeCount = item.getLike_count();
                        int commentCount = item.getComment_count();
                        // Each field falls back to the item's current value when its extra is
                        // absent. For example, an item with 3 likes and 5 comments, given only
                        // likeCount 4, ends with 4 likes and 5 comments, and its liked flag is
                        // unchanged.
                        boolean isLiked = data.hasExtra("isLiked") ? data.getBooleanExtra("isLiked", false) : likeStatus;
                        int likeCountNew = data.hasExtra("likeCount") ? data.getIntExtra("likeCount", 0) : likeCount;
                        int commentCountNew = data.hasExtra("commentCount") ? data.getIntExtra("commentCount", 0) : commentCount;
                        item.setIs_like(isLiked);
                        item.setLike_count(likeCountNew);
                        item.setComment_count(commentCountNew);
                        // Only this row is redrawn, because the list's length and order are
                        // unchanged.
                        mRecyclerView.getAdapter().notifyItemChanged(index);
                    }
                }
            }
        } else if (requestCode == Constants.RequestCode.CREATE_STATUS.ordinal()) {
            if (resultCode == RESULT_OK) {
                // The new status may appear anywhere, so the list is reloaded from offset 0.
                loadStatuses(true);
            }
        }
    }

    /**
     * Linear scan that converts each status_id through StringUtil.intValue and returns the first
     * matching position, or -1.
     */
    private int findStatusIndex(int statusId) {
        int index = -1;
        for (int i = 0; i < statuses.size(); i++) {
            if (StringUtil.intValue(statuses.get(i).getStatus_id()) == statusId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * A refresh requests offset 0 and leaves clearing to the callback. Load-more uses the current
     * size, so with 20 items held the next request starts at 20 and the results are appended.
     */
    void loadStatuses(final boolean refresh) {
        int offset = 0;
        if (!refresh) {
            offset = statuses.size();
        }
        APIUserRequest.getUserStatuses(mContext, userId, offset, new StatusListCallback(this, refresh));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.status_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.create_status) {
            LoginUser loginUser = LoginUser.getInstance(mContext);
            List<Team> teams = loginUser.teams;
            // With no team, a dialog lists R.array.add_play_list, and TeamOptionCallback acts on
            // the chosen position.
            if (teams == null || teams.size() == 0) {
                new MaterialDialog.Builder(mContext)
                        .title(R.string.title_create_status_no_team_title)
                        .content(R.string.title_create_status_no_team)
                        .items(R.array.add_play_list)
                        .itemsCallback(new TeamOptionCallback(this)).show();
            } else if (teams.size() == 1) {
                // With exactly one team, the picker is skipped.
                CreateStatusActivity.startInstance(mContext, teams.get(0), Constants.RequestCode.CREATE_STATUS.ordinal());
            } else {
                // The names keep the same order as teams, so TeamSelectCallback can map a chosen
                // position back to its Team.
                String[] items = new String[teams.size()];
                for (int i = 0; i < teams.size(); i ++) {
                    items[i] = teams.get(i).getName();
                }
                new MaterialDialog.Builder(mContext)
                        .title(R.string.title_create_status_select_team)
                        .items(items).itemsCallback(new TeamSelectCallback(this, teams))
                        .show();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
