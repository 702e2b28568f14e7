/*
 * Shows the player ratings for one game in two lists, one per team, and lets a team admin open a
 * dialog to rate that team's players. onCreateView binds the views, reads the game id and sends
 * the score request, builds both list adapters, and then applies the game info, which decides
 * whether the rating bar is shown. The rating dialog works on items returned by clone(), so its
 * plus and minus buttons change those items rather than the ones the page lists show. A local
 * broadcast, received between onCreate and onDestroy, and pull-to-refresh are both handled by
 * listener objects that are given the fragment.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailPlayerScoreFragment extends YZBaseFragment {

    @Bind(R.id.home_list) YZRecyclerView homeRecyclerView;
    @Bind(R.id.away_list) YZRecyclerView awayRecyclerView;

    /**
     * Created in setupViews; each adapter takes whatever list homeStatistics or awayStatistics
     * holds at that moment, and a null list shows zero rows.
     */
    GameDetailPlayerScoreAdapter homeAdapter;
    GameDetailPlayerScoreAdapter awayAdapter;

    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tv_add_player_score) TextView tvAddPlayerScore;
    @Bind(R.id.tool_bar) RelativeLayout actionsBar;

    /**
     * The page adapters are given these same list references in setupViews, and a null or empty
     * list makes showAddScoreDialog show a blank notice instead of the dialog.
     */
    List<GameDetailStatistics> homeStatistics;
    List<GameDetailStatistics> awayStatistics;

    JSONObject gameInfo;
    JSONObject homeTeam;
    JSONObject awayTeam;
    /**
     * gameId is 0 when the arguments lack it; the admin flags are set only in setGameInfo and stay
     * false until it runs.
     */
    int gameId;
    boolean isHomeAdmin;
    boolean isAwayAdmin;

    /**
     * Points at the list inside the most recently shown rating dialog; it is replaced each time a
     * dialog opens with a list and is never cleared here.
     */
    RecyclerView dialogRecyclerView;

    public GameDetailPlayerScoreFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy; a changed appearance list reloads
        // the ratings, whose rows are the players who appeared.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(presentationReceiver,
            new IntentFilter("GAME_PRESENTATION_CHANGED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(presentationReceiver);
    }

    /**
     * Field initialisers run before onCreate, so the receiver already exists when onCreate
     * registers it.
     */
    BroadcastReceiver presentationReceiver = new PlayerScoreReceiver(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_detail_player_score, container, false);
        ButterKnife.bind(this, view);
        // readArguments comes first because it sets the gameId that the score request uses;
        // restoreGameInfo comes after binding so that actionsBar is non-null and setGameInfo can
        // size the bar.
        readArguments();
        setupViews();
        restoreGameInfo();
        return view;
    }

    /**
     * A page made after the detail loaded takes the game info from its arguments or the host
     * screen; one made before gets it through setGameInfo.
     */
    private void restoreGameInfo() {
        // Sources are tried in order: the field if setGameInfo already ran, then the host
        // activity's gameInfo, then the gameInfo string argument; a string that fails to parse is
        // only logged, and the bar keeps its layout height.
        if (gameInfo == null && getActivity() instanceof GameDetailActivity) {
            gameInfo = ((GameDetailActivity) getActivity()).gameInfo;
        }
        // getArguments() has to be non-null here, just as readArguments already required.
        if (gameInfo == null && getArguments().getString("gameInfo") != null) {
            try {
                gameInfo = new JSONObject(getArguments().getString("gameInfo"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (gameInfo != null) {
            setGameInfo(gameInfo);
        }
    }

    private void readArguments(){
        // getInt yields 0 for a missing gameId, and the request is still sent with that value.
        Bundle bundle = getArguments();
        gameId = bundle.getInt("gameId");
        loadPlayerScores();
    }

    /**
     * Expects gameInfo to hold home and away objects, because optString is called on both; the
     * admin flags are recomputed on every call, even before the views exist.
     */
    public void setGameInfo(JSONObject gameInfo){
        this.gameInfo = gameInfo;
        this.homeTeam = gameInfo.optJSONObject("home");
        this.awayTeam = gameInfo.optJSONObject("away");
        isHomeAdmin = StringUtil.boolValue(homeTeam.optString("is_admin"));
        isAwayAdmin = StringUtil.boolValue(awayTeam.optString("is_admin"));
        // Before the views exist only the info is kept; onCreateView applies it.
        if (actionsBar == null) {
            return;
        }
        int gameStatus = gameInfo.optInt("game_status");
        // Because && binds tighter than ||, the bar collapses when neither side is an admin, or
        // whenever game_status is -1; for example, a home admin with status -1 still gets height
        // 0.
        if(!isHomeAdmin && !isAwayAdmin || gameStatus == -1){
            // The cast assumes that actionsBar sits in a RelativeLayout parent.
            ViewGroup.LayoutParams params = actionsBar.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            layoutParams.height = 0;
            actionsBar.setLayoutParams(layoutParams);
        }else{
            ViewGroup.LayoutParams params = actionsBar.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            // WRAP_CONTENT returns the bar to its content height, so a later call with an admin
            // and another status shows it again.
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            actionsBar.setLayoutParams(layoutParams);
        }
    }
    private void setupViews(){
        // The adapters keep the list references as they stand now; lists assigned to these fields
        // later reach the adapters only through setDataList.
        homeAdapter = new GameDetailPlayerScoreAdapter(mContext, homeStatistics);
        homeAdapter.setHintForState(R.string.blank_game_goal_assist, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        homeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        homeRecyclerView.setAdapter(homeAdapter);
        // Paging is off for both lists; an empty list shows the blank-state hint set above.
        homeRecyclerView.setEnableLoadMore(false);

        awayAdapter = new GameDetailPlayerScoreAdapter(mContext, awayStatistics);
        awayAdapter.setHintForState(R.string.blank_game_goal_assist, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        awayRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        awayRecyclerView.setAdapter(awayAdapter);
        awayRecyclerView.setEnableLoadMore(false);

        SystemUtil.setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new PlayerScoreRefreshListener(this));

        tvAddPlayerScore.setOnClickListener(addScoreListener);
    }

    final void loadPlayerScores(){
        // Sends a single request keyed only by gameId; the response goes to a callback object that
        // is given this fragment.
        APIGameRequest.gamePlayerScoreList(mContext, gameId, new PlayerScoreResponseCallback(this));
    }


    // Rating is open while the game is under way or over (game_status 1 or 2).
    View.OnClickListener addScoreListener = new PlayerScoreEditClickListener(this);

    /**
     * With both admin flags set, the user first picks a team from names listed home first, then
     * away; with one flag set, that team's dialog opens directly; with neither, nothing happens.
     */
    final void onAddScoreClicked(){
        if(isHomeAdmin && isAwayAdmin){
            CharSequence[] items = new CharSequence[]{ homeTeam.optString("name"), awayTeam.optString("name")};
            new MaterialDialog.Builder(getContext())
                    .title(R.string.title_select_team)
                    .items(items)
                    .itemsCallback(new TeamSelectionCallback2(this))
                    .build()
                    .show();

        }else if (isAwayAdmin){
            // team_id falls back to 0 when the team object lacks it.
            showAddScoreDialog(awayTeam.optInt("team_id", 0), awayStatistics);
        }else if(isHomeAdmin){
            showAddScoreDialog(homeTeam.optInt("team_id", 0), homeStatistics);
        }
    }

    /**
     * Runs on Save; the dialog is built with autoDismiss(false), so it stays open after either
     * button unless the callback dismisses it.
     */
    MaterialDialog.SingleButtonCallback addScoreCallback = new PlayerScoreSaveCallback(this);

    /**
     * teamId goes to the dialog's adapter unchanged, and that adapter clones each item, so plus
     * and minus set scores on the clones rather than on the items in dataList.
     */
    final void showAddScoreDialog(int teamId, List<GameDetailStatistics> dataList){
        if(dataList == null || dataList.size() == 0){
            SystemUtil.showMtrlDialog(mContext,null, getString(R.string.blank_game_goal_assist));
        }else{
            MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                    .title(R.string.add_player_score)
                    .customView(R.layout.fragment_game_detail_add_goal_assist, false)
                    .positiveText(R.string.button_save)
                    .negativeText(R.string.button_cancel)
                    .onPositive(addScoreCallback)
                    .onNegative(new DismissDialogCallback2(this))
                    .autoDismiss(false)
                    .show();
            // When getCustomView returns null, the dialog shows without a list and
            // dialogRecyclerView keeps the list from the previous dialog.
            View customView = dialog.getCustomView();
            if(customView != null){
                RecyclerView recyclerView = (RecyclerView)dialog.getCustomView().findViewById(R.id.list);
                // Stored so that code outside this method can reach the dialog's adapter, which
                // holds the edited clones and the team id.
                dialogRecyclerView = recyclerView;
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(new GameDetailAddPlayerScoreAdapter(getContext(), teamId, dataList));
            }
        }
    }

    /**
     * Rows for the rating dialog; dataList holds the clones being edited and sourceList the list
     * they were made from.
     */
    public class GameDetailAddPlayerScoreAdapter extends YZRecyclerAdapter<ViewHolder> {
        final GameDetailPlayerScoreFragment fragment = GameDetailPlayerScoreFragment.this;
        List<GameDetailStatistics> dataList;
        List<GameDetailStatistics> sourceList;
        Context context;
        int teamId = 0;

        public GameDetailAddPlayerScoreAdapter(Context context, int teamId, List<GameDetailStatistics> dataList) {
            this.context = context;
            this.teamId = teamId;
            this.sourceList = dataList;
            // An item whose clone throws CloneNotSupportedException is logged and left out, so
            // dataList can be shorter than sourceList.
            this.dataList = new ArrayList<GameDetailStatistics>();
            if(dataList != null){
                for(GameDetailStatistics item : dataList){
                    try {
                        GameDetailStatistics cloneItem = (GameDetailStatistics)item.clone();
                        this.dataList.add(cloneItem);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * dataList is never null after construction, so the result only shows whether the clones
         * differ from the source under List.equals, which compares the sizes and then each pair of
         * items with their equals; a null source counts as changed.
         */
        public boolean isDataListChanged(){
            boolean isNull = this.dataList == null && this.sourceList == null;
            boolean isEqual = this.dataList != null && this.sourceList != null && this.dataList.equals(this.sourceList);
            return !isNull && !isEqual;
        }


        public List<GameDetailStatistics> getDataList(){
            return dataList;
        }

        public int getTeamId(){
            return teamId;
        }

        @Override
        public int getBasicItemViewType(int position) {
            return 0;
        }

        @Override
        public int getBasicItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public ViewHolder onCreateItemViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_game_add_gaol_assist_item, parent, false);
            return new ViewHolder(view, dataList);
        }

        @Override
        public void onBindItemViewHolder(ViewHolder holder, int position) {
            GameDetailStatistics item = dataList.get(position);
            if(item != null){
                // Each bind hands the holder this adapter's list, so adjustScore changes the clone
                // at the holder's position.
                holder.setDataList(dataList);
                if(item.getNumber() == null){
                    holder.tvNickname.setText(item.getNickname());
                }else{
                    // player_number_pattern receives the number first, then the nickname.
                    holder.tvNickname.setText(String.format(getString(R.string.player_number_pattern),
                            item.getNumber(), item.getNickname()));
                }
                holder.tvNickname.setOnClickListener(new AddPlayerScoreItemClickListener(this, item));
                // The raw float is shown here, such as "7.0" for 7.0, unlike the page list's
                // one-decimal text with a suffix.
                holder.tvScore.setText(String.valueOf(item.getAvg_player_score()));
                // A player whose my_score is above 0 has both buttons disabled; at 0 or below they
                // are enabled again, which has to be set explicitly because holders are reused
                // across rows.
                if(item.getMy_score() > 0){
                    holder.btnPlus.setEnabled(false);
                    holder.btnMinus.setEnabled(false);
                }else{
                    holder.btnPlus.setEnabled(true);
                    holder.btnMinus.setEnabled(true);
                }
            }
        }

    }


    /**
     * Read-only rows for one team on the page; it keeps the list reference it is given rather than
     * a copy.
     */
    public class GameDetailPlayerScoreAdapter extends YZRecyclerAdapter<GameDetailPlayerScoreAdapter.ViewHolder> {
        final GameDetailPlayerScoreFragment fragment = GameDetailPlayerScoreFragment.this;
        List<GameDetailStatistics> dataList;
        Context context;

        public GameDetailPlayerScoreAdapter(Context context, List<GameDetailStatistics> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        public void setDataList(List<GameDetailStatistics> dataList){
            this.dataList = dataList;
        }


        @Override
        public int getBasicItemViewType(int position) {
            return 0;
        }

        @Override
        public int getBasicItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public ViewHolder onCreateItemViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_game_goal_assist_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(ViewHolder holder, int position) {
            GameDetailStatistics item = dataList.get(position);
            if(item != null){
                if(item.getNumber() == null){
                    holder.tvNickname.setText(item.getNickname());
                }else{
                    holder.tvNickname.setText(String.format(getString(R.string.player_number_pattern),
                            item.getNumber(), item.getNickname()));
                }
                holder.tvNickname.setOnClickListener(new PlayerScoreItemClickListener(this, item));

                // 0 is treated as no rating and shown as "-"; other values get one decimal in the
                // default locale plus the 分 suffix, so 7.46 becomes "7.5分".
                String score = item.getAvg_player_score() == 0f ? "-" : String.format(Locale.getDefault(), "%.1f分", item.getAvg_player_score());
                holder.tvGoalAssist.setText(score);
            }
        }

        /**
         * Holds one page row; ButterKnife.bind in the constructor fills the two text fields.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_player) TextView tvNickname;
            @Bind(R.id.tv_goal_assist) TextView tvGoalAssist;
            View rootView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.rootView = itemView;
            }
        }
    }



    /**
     * Row holder for the rating dialog; its buttons edit the item at the holder's layout position
     * in the list it was last given.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_player) TextView tvNickname;
        @Bind(R.id.tvScore) TextView tvScore;
        @Bind(R.id.btnPlus) ImageButton btnPlus;
        @Bind(R.id.btnMinus) ImageButton btnMinus;
        List<GameDetailStatistics> dataList;

        View rootView;

        @OnClick(R.id.btnPlus)
        void onClickPlus(){
            adjustScore(true);
        }

        @OnClick(R.id.btnMinus)
        void onClickMinus(){
            adjustScore(false);
        }

        /**
         * Steps by 1 and stays within 0..10; from 9.5, plus gives 10 because the result is capped.
         */
        void adjustScore(boolean isPlus){
            if(dataList != null){
                // The layout position is used directly as an index into dataList, so row positions
                // must match list indices.
                int position = this.getLayoutPosition();
                GameDetailStatistics item = dataList.get(position);
                if(item != null){
                    float score = item.getAvg_player_score();
                    // Plus acts only below 10 and minus only above 0, so 3.5 minus gives 2.5 and 0
                    // minus leaves 0.
                    if(isPlus && score < 10f){
                        score = Math.min(score + 1, 10f);
                    }else if(!isPlus && score > 0f){
                        score = Math.max(score - 1, 0f);
                    }

                    // The score is written back even when it did not change, and the text is set
                    // directly instead of rebinding the row.
                    item.setAvg_player_score(score);
                    tvScore.setText(String.valueOf(score));
                }
            }
        }

        public void setDataList(List<GameDetailStatistics> dataList){
            this.dataList = dataList;
        }

        /**
         * The list passed here is replaced by setDataList each time the row is bound.
         */
        public ViewHolder(View itemView, List<GameDetailStatistics> dataList) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
            this.dataList = dataList;

        }
    }
}
