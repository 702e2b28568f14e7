/*
 * Shows a paged list of games. The fragment owns the game list it shares with the adapter and
 * starts each request, and a callback fills the list and redraws it. Loads happen on first view
 * creation, on pull-to-refresh or load-more through the action handler, when a local
 * "CITY_CHANGED" broadcast arrives, and when the invitation detail screen returns result 3. A
 * refresh asks from offset 0 and has the callback clear the list first, while load-more asks from
 * the current size and appends. A game detail result of 2 removes that game locally without a
 * request.
 */
package com.selvaren.yuezhan.controllers.game;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.controllers.common.decoration.DividerItemDecoration;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.game.adapter.GameListItemAdapter;
import com.selvaren.yuezhan.models.game.Game;
import com.selvaren.yuezhan.service.APIGameRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing the list of games, reloaded when the city changes.
 */
public class GameListFragment extends YZBaseFragment {
    /**
     * Held as a field so the same instance registered in onCreate is the one unregistered in
     * onDestroy.
     */
    BroadcastReceiver receiver = new GameListReceiver(this);

    @Bind(R.id.list)
    YZRecyclerView mRecyclerView;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shared by reference with the adapter; the request callback and onActivityResult change it in
     * place, then notify the adapter.
     */
    List<Game> games = new ArrayList<>();

    /**
     * Reused across loads: the dialog from the last setDialogState call is passed back on the next
     * one and by the request callback.
     */
    MaterialDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter("CITY_CHANGED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_list, container, false);
        // Must run before setupRecyclerView and loadGames, which both read the bound fields.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        loadGames(true);
        return view;
    }

    private void setupRecyclerView() {
        GameListItemAdapter adapter = new GameListItemAdapter(mContext, games);
        adapter.setHintForState(R.string.blank_game_list, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        mRecyclerView.setEnableLoadMore(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, false, true));
        mRecyclerView.setActionHandler(new GameListActionHandler(this));
    }

    final void loadGames(final boolean refresh) {
        // The dialog call is skipped when the swipe spinner or the adapter's own load-more is
        // already showing a load.
        if (!swipeRefreshLayout.isRefreshing() && !mRecyclerView.getAdapter().isLoading())
            progressDialog = SystemUtil.setDialogState(mContext, progressDialog, false);

        // Example: with 20 games shown, load-more asks from offset 20, while a refresh always asks
        // from 0.
        int offset = refresh ? 0 : games.size();
        APIGameRequest.games(mContext, 0, offset, new GameListRequestCallback(this, refresh));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.RequestCode.GAME_DETAIL.ordinal() && resultCode == 2) {
            // the detail screen reports a game that should leave the list
            int gameId = data.getIntExtra("gameId", 0);
            // Finds the first game with the returned id. A missing extra reads as 0, and no match
            // leaves the list untouched.
            Game game = null;
            for (Game g : games) {
                if (g.getGame_id() == gameId) {
                    game = g;
                    break;
                }
            }
            if (game == null)
                return;

            games.remove(game);
            mRecyclerView.getAdapter().notifyDataSetChanged();
        } else if (requestCode == Constants.RequestCode.INVITATION_DETAIL.ordinal() && resultCode == 3) {
            this.loadGames(true);
        }
    }
}
