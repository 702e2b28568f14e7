/*
 * Shows which players appeared for each side of a game in two lists and lets a team admin edit
 * that set. onCreateView binds the views, reads gameId and starts the list request, then wires the
 * adapters and listeners. It then restores the game info, which decides whether the action bar
 * shows. showAddPresentationDialog picks the side to edit. When the user administers both teams it
 * shows a team list handled by PresentationTeamSelectionCallback; otherwise it sets selectedTeamId
 * and opens the multi-choice player dialog. hasSelectionChanged later compares that dialog's picks
 * with the appearances loaded for selectedTeamId's side.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.models.game.GameDetailStatistics;
import com.selvaren.yuezhan.service.APIGameRequest;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailPresentationFragment extends YZBaseFragment {

    /**
     * Every player of each side (the pickers' items), null until the first list response arrives
     * and when the response has no array for that side. The lists show the backups below.
     */
    List<GameDetailStatistics> homeStatistics, awayStatistics;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.home_list)
    YZRecyclerView homeRecyclerView;
    @Bind(R.id.away_list)
    YZRecyclerView awayRecyclerView;
    @Bind(R.id.tv_add_presentation)
    TextView tvAddPresentation;
    @Bind(R.id.tool_bar)
    RelativeLayout actionsBar;

    /**
     * These adapters are created in setupViews from whatever the statistics lists hold then; a
     * null list simply gives no rows.
     */
    GameDetailPresentationAdapter homeAdapter, awayAdapter;

    /**
     * Comes from the "gameId" argument; Bundle.getInt yields 0 when the key is absent.
     */
    int gameId;
    JSONObject gameInfo;
    JSONObject homeTeam, awayTeam;
    /**
     * setGameInfo sets these from each team's is_admin text. They choose which dialog the add
     * action opens and whether the action bar is shown.
     */
    boolean isHomeAdmin, isAwayAdmin;

    /**
     * Holds the team_id of the side being edited. hasSelectionChanged treats any value other than
     * the home team_id as the away side.
     */
    int selectedTeamId;

    List<GameDetailStatistics> homeStatisticsBackup = new ArrayList<GameDetailStatistics>();
    List<GameDetailStatistics> awayStatisticsBackup = new ArrayList<GameDetailStatistics>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_game_detail_presentation, container, false);
        ButterKnife.bind(this, view);

        readArguments();

        setupViews();
        // This runs after ButterKnife.bind, so actionsBar is already set and setGameInfo applies
        // the bar height instead of returning early.
        restoreGameInfo();

        return view;
    }

    /**
     * A page made after the detail loaded takes the game info from its arguments or the host
     * screen; one made before gets it through setGameInfo.
     */
    private void restoreGameInfo() {
        // The host activity's info is tried first; the "gameInfo" argument string is parsed only
        // when that yields nothing.
        if (gameInfo == null && getActivity() instanceof GameDetailActivity) {
            gameInfo = ((GameDetailActivity) getActivity()).gameInfo;
        }
        if (gameInfo == null && getArguments().getString("gameInfo") != null) {
            try {
                gameInfo = new JSONObject(getArguments().getString("gameInfo"));
            } catch (JSONException e) {
                // A string that fails to parse is only logged. gameInfo then stays null, and the
                // bar keeps its layout height.
                e.printStackTrace();
            }
        }
        if (gameInfo != null) {
            setGameInfo(gameInfo);
        }
    }

    private void readArguments() {
        // getArguments() is expected to be non-null here and in restoreGameInfo.
        gameId = getArguments().getInt("gameId");

        loadPresentationList();
    }

    /**
     * Expects both "home" and "away" objects, since optJSONObject returns null when a key is
     * missing. Before the views exist only the info is kept; onCreateView applies it.
     */
    public void setGameInfo(JSONObject gameInfo) {
        this.gameInfo = gameInfo;
        homeTeam = gameInfo.optJSONObject("home");
        awayTeam = gameInfo.optJSONObject("away");
        isHomeAdmin = StringUtil.boolValue(homeTeam.optString("is_admin"));
        isAwayAdmin = StringUtil.boolValue(awayTeam.optString("is_admin"));

        if (actionsBar == null) {
            return;
        }
        int gameStatus = gameInfo.optInt("game_status");
        // The bar is hidden by zero height when the user administers neither team or game_status
        // is -1. For example, a home admin with status 1 gets WRAP_CONTENT.
        if ((!isHomeAdmin && !isAwayAdmin) || gameStatus == -1) {
            // 需要隐藏Action Bar
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionsBar.getLayoutParams();
            params.height = 0;
            // Passing the params back through setLayoutParams makes the new height take effect in
            // the next layout pass.
            actionsBar.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionsBar.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            actionsBar.setLayoutParams(params);
        }
    }

    private void setupViews() {

        homeAdapter = new GameDetailPresentationAdapter(mContext, homeStatistics);
        // This sets the text the adapter shows in its blank footer state.
        homeAdapter.setHintForState(R.string.blank_game_presentation, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        homeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        homeRecyclerView.setAdapter(homeAdapter);
        // Load-more is off because each side arrives whole in one response, so there is no next
        // page to fetch.
        homeRecyclerView.setEnableLoadMore(false);

        awayAdapter = new GameDetailPresentationAdapter(mContext, awayStatistics);
        awayAdapter.setHintForState(R.string.blank_game_presentation, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        awayRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        awayRecyclerView.setAdapter(awayAdapter);
        awayRecyclerView.setEnableLoadMore(false);

        SystemUtil.setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new PresentationRefreshListener(this));

        tvAddPresentation.setOnClickListener(new PresentationClickListener(this));
    }


    /**
     * One request fills both sides; PresentationResponseCallback shows who appeared and tells the
     * goal/assist and rating tabs (GAME_PRESENTATION_CHANGED).
     */
    final void loadPresentationList() {
        APIGameRequest.gamePresentationList(mContext, gameId, new PresentationResponseCallback(this));
    }

    /**
     * 数据来自于 Home / Away / Both Team
     */
    final void showAddPresentationDialog() {
        // Item 0 is the home team and item 1 the away team, so the selection callback's index maps
        // to a side in that order.
        if (isHomeAdmin && isAwayAdmin) {
            CharSequence[] teamSelectionItemTexts = new CharSequence[2];
            teamSelectionItemTexts[0] = homeTeam.optString("name");
            teamSelectionItemTexts[1] = awayTeam.optString("name");
            MaterialDialog.Builder teamSelectionBuilder = new MaterialDialog.Builder(getContext())
                    .title(R.string.title_select_team)
                    .items(teamSelectionItemTexts)
                    .itemsCallback(new PresentationTeamSelectionCallback(this));

            teamSelectionBuilder.build().show();
        } else if (isAwayAdmin) {
            // The both-admins case is handled above, so at most one of these branches runs, and
            // with neither flag set nothing opens. A missing team_id falls back to 0.
            selectedTeamId = awayTeam.optInt("team_id", 0);
            showPlayerSelectionDialog(awayStatistics);
        } else if (isHomeAdmin) {
            selectedTeamId = homeTeam.optInt("team_id", 0);
            showPlayerSelectionDialog(homeStatistics);
        }
    }

    /**
     * Preselects the players already marked as appeared. Dialog index i always lines up with
     * statistics.get(i), and the save step depends on that. Nothing opens before the list has
     * loaded.
     */
    final void showPlayerSelectionDialog(List<GameDetailStatistics> statistics) {
        if (statistics == null) {
            return;
        }

        CharSequence[] items = new CharSequence[statistics.size()];
        List<Integer> defaultSelectIndex = new ArrayList<Integer>();
        for (int i = 0; i < statistics.size(); i++) {
            GameDetailStatistics currStatistics = statistics.get(i);
            // A player without a number is listed by nickname alone. Otherwise
            // player_number_pattern formats the number and the nickname, the same text the list
            // rows use.
            if (currStatistics.getNumber() == null) {
                items[i] = currStatistics.getNickname();
            } else {
                items[i] = String.format(getString(R.string.player_number_pattern),
                        currStatistics.getNumber(), currStatistics.getNickname());
            }
            if (currStatistics.is_appearance()) {
                defaultSelectIndex.add(i);
            }
        }
        // MaterialDialog takes the preselection as an Integer array, so the index list is copied
        // into one.
        Integer[] defaultIndexes = new Integer[defaultSelectIndex.size()];
        for (int i = 0; i < defaultSelectIndex.size(); i++) {
            defaultIndexes[i] = defaultSelectIndex.get(i);
        }

        // With autoDismiss(false), pressing save or cancel does not close the dialog by itself;
        // closing is left to the button callbacks.
        new MaterialDialog.Builder(getContext()).title(R.string.add_presentation)
                .items(items)
                .itemsCallbackMultiChoice(defaultIndexes, new PresentationMultiChoiceCallback(this))
                .onPositive(new PresentationSaveListener(this))
                .onNegative(new PresentationDismissCallback(this))
                .positiveText(R.string.button_save)
                .negativeText(R.string.button_cancel)
                .autoDismiss(false)
                .show();
    }

    /**
     * Rebuilds the preselected index set from the chosen side's appearances and compares it with
     * the dialog's current picks. For example, defaults {0,2} with picks {2,0} count as unchanged,
     * while picks {0} count as changed.
     */
    final boolean hasSelectionChanged(MaterialDialog dialog) {
        boolean result = false;

        List<GameDetailStatistics> statistics;
        // This expects the chosen side's list to be loaded, since statistics.size() is read below
        // without a null check.
        if (selectedTeamId == homeTeam.optInt("team_id", 0)) {
            statistics = homeStatistics;
        } else {
            statistics = awayStatistics;
        }

        List<Integer> defaultSelectIndex = new ArrayList<Integer>();
        for (int i = 0; i < statistics.size(); i++) {
            GameDetailStatistics currStatistics = statistics.get(i);
            if (currStatistics.is_appearance()) {
                defaultSelectIndex.add(i);
            }
        }
        Integer[] defaultIndexes = new Integer[defaultSelectIndex.size()];
        for (int i = 0; i < defaultSelectIndex.size(); i++) {
            defaultIndexes[i] = defaultSelectIndex.get(i);
        }

        Integer[] selectedIndices = dialog.getSelectedIndices();
        // When there is no selection array, it counts as a change only if some player was
        // preselected.
        if (selectedIndices == null) {
            if (defaultIndexes.length != 0) {
                result = true;
            }
        } else {

            // Indices within each array are distinct, so equal lengths plus every default being
            // among the picks means the two sets match.
            if (defaultIndexes.length != selectedIndices.length) {
                result = true;
            } else {
                for (Integer currDefaultIndex : defaultIndexes) {
                    boolean isInSelections = false;
                    for (Integer currSelectIndex : selectedIndices) {
                        if (currDefaultIndex.intValue() == currSelectIndex.intValue()) {
                            isInSelections = true;
                            break;
                        }
                    }
                    if (!isInSelections) {
                        result = true;
                        break;
                    }
                }
            }

        }

        return result;
    }

    /**
     * Shows one row per player in dataList, all of one view type. setDataList swaps the list but
     * leaves notifying to the caller.
     */
    public class GameDetailPresentationAdapter extends YZRecyclerAdapter<GameDetailPresentationAdapter.ViewHolder> {

        final GameDetailPresentationFragment fragment = GameDetailPresentationFragment.this;
        Context context;
        List<GameDetailStatistics> dataList;

        public GameDetailPresentationAdapter(Context context, List<GameDetailStatistics> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        public void setDataList(List<GameDetailStatistics> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getBasicItemViewType(int position) {
            return 0;
        }

        @Override
        public int getBasicItemCount() {
            // A null list gives zero rows instead of failing.
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_game_presentation_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(ViewHolder holder, final int position) {
            final GameDetailStatistics statistics = dataList.get(position);
            if (statistics.getNumber() == null) {
                holder.tvNickname.setText(statistics.getNickname());
            } else {
                holder.tvNickname.setText(String.format(getString(R.string.player_number_pattern),
                        statistics.getNumber(), statistics.getNickname()));
            }

            // A new PlayerClickListener is made on each bind, so a recycled holder's click refers
            // to the player now at this position.
            holder.tvNickname.setOnClickListener(new PlayerClickListener(this, statistics));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            View itemView;

            @Bind(R.id.tv_player)
            TextView tvNickname;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binding happens once per holder here, so onBindItemViewHolder only sets the text
                // and the listener.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
