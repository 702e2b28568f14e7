/*
 * Shows per-player goal and assist counts for one game in two lists, home and away, and lets a
 * team admin edit those counts in a dialog. onCreateView binds the views, reads the game id and
 * starts the list request, builds both adapters and then applies the game info. The game info sets
 * the admin flags and decides whether the action bar is shown. An add click goes through
 * selectTeamToAdd to showAddGoalAssistDialog, whose adapter edits clones of that team's
 * statistics, so the shown lists stay as they were until something saves. A local broadcast
 * receiver is registered in onCreate and removed in onDestroy.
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

import org.json.JSONException;
import org.json.JSONObject;

public class GameDetailGoalAssistFragment extends YZBaseFragment {

    /**
     * Selects which counter the dialog edits and which title it shows; any other value leaves the
     * title as "add goal" and edits nothing.
     */
    public static final int ADD_TYPE_GOAL = 0;
    public static final int ADD_TYPE_ASSIST = 1;

    /**
     * Read from the "gameId" argument; Bundle.getInt gives 0 when the key is absent.
     */
    int gameId;

    @Bind(R.id.home_list) YZRecyclerView homeRecyclerView;
    /**
     * The adapter stores this reference when setupViews runs, so assigning a new list later needs
     * setDataList on the adapter as well.
     */
    List<GameDetailStatistics> homeStatistics;
    GameDetailGoalAssistAdapter homeAdapter;


    @Bind(R.id.away_list) YZRecyclerView awayRecyclerView;
    List<GameDetailStatistics> awayStatistics;
    GameDetailGoalAssistAdapter awayAdapter;


    @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.tv_add_goal) TextView tvAddGoal;
    @Bind(R.id.tv_add_assist) TextView tvAddAssist;
    @Bind(R.id.tool_bar) RelativeLayout actionsBar;
    /**
     * Reassigned every time the edit dialog opens, so it always holds the latest dialog's list and
     * lets code outside showAddGoalAssistDialog reach its adapter.
     */
    RecyclerView addGoalAssistRecyclerView;

    JSONObject gameInfo;
    JSONObject homeTeam;
    JSONObject awayTeam;

    /**
     * Derived in setGameInfo; together they choose between the team chooser, a direct dialog, or
     * nothing in selectTeamToAdd.
     */
    boolean isHomeAdmin;
    boolean isAwayAdmin;

    BroadcastReceiver presentationReceiver = new PresentationChangedReceiver(this);

    /**
     * Created once with the fragment instance and reused on every setupViews call, so view
     * recreation does not allocate new listeners.
     */
    View.OnClickListener addGoalListener = new AddGoalClickListener(this);
    View.OnClickListener addAssistListener = new AddAssistClickListener(this);
    MaterialDialog.SingleButtonCallback saveCallback = new SaveStatisticsCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy rather than in the view callbacks, so the
        // receiver also runs while the fragment's view is destroyed.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(presentationReceiver, new IntentFilter("GAME_PRESENTATION_CHANGED"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(presentationReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_detail_goal_assist, container, false);
        ButterKnife.bind(this, view);
        loadArguments();
        setupViews();
        restoreGameInfo();
        return view;
    }

    /**
     * A page made after the detail loaded takes the game info from its arguments or the host
     * screen; one made before gets it through setGameInfo.
     */
    private void restoreGameInfo() {
        // Fallback order: a gameInfo already set keeps priority, then the host
        // GameDetailActivity's copy, then the JSON string in the arguments. A parse error only
        // prints the stack trace and leaves gameInfo null, so nothing is applied.
        if (gameInfo == null && getActivity() instanceof GameDetailActivity) {
            gameInfo = ((GameDetailActivity) getActivity()).gameInfo;
        }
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

    ///////////////////////////////
    // loaded information ready  //
    ///////////////////////////////
    private void loadArguments()
    {
        // getArguments() must not be null here; a fragment created without arguments fails on this
        // line.
        Bundle arguments = getArguments();
        gameId = arguments.getInt("gameId");

        // Starts the request before setupViews builds the adapters, so the adapters begin with
        // whatever lists the fields hold at that moment.
        loadGoalAssistList();
    }

    /**
     * "home" and "away" must both be present or optString on null throws. Before the views exist
     * only the info is kept; onCreateView applies it.
     */
    public void setGameInfo(JSONObject gameInfo)
    {
        this.gameInfo = gameInfo;

        homeTeam = gameInfo.optJSONObject("home");
        awayTeam = gameInfo.optJSONObject("away");

        // A missing "is_admin" reaches StringUtil.boolValue as an empty string.
        isHomeAdmin = StringUtil.boolValue(homeTeam.optString("is_admin"));
        isAwayAdmin = StringUtil.boolValue(awayTeam.optString("is_admin"));

        // The admin flags are stored even when the views are not bound yet.
        if (actionsBar == null) {
            return;
        }

        // optInt returns 0 when "game_status" is missing, so only an explicit -1 hides the bar for
        // an admin. Example: home admin with status 0 gives WRAP_CONTENT; the same admin with
        // status -1, or a non-admin, gives height 0.
        int gameStatus = gameInfo.optInt("game_status");
        if((isHomeAdmin || isAwayAdmin) && gameStatus!=-1)
        {
            // Hides the bar by setting its height to 0 instead of changing its visibility; this
            // needs the bar's parent to be a RelativeLayout for the cast to hold.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) actionsBar.getLayoutParams();
            lp.height= RelativeLayout.LayoutParams.WRAP_CONTENT;
            actionsBar.setLayoutParams(lp);
        }
        else
        {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) actionsBar.getLayoutParams();
            lp.height=0;
            actionsBar.setLayoutParams(lp);
        }
    }

    private void setupViews()
    {
        // If homeStatistics is still null, the count is 0 and the adapter shows the blank hint in
        // its footer.
        homeAdapter = new GameDetailGoalAssistAdapter(mContext, homeStatistics);
        homeAdapter.setHintForState(R.string.blank_game_goal_assist, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);

        homeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        homeRecyclerView.setAdapter(homeAdapter);
        // Load-more is off because each list holds the whole team at once.
        homeRecyclerView.setEnableLoadMore(false);

        awayAdapter = new GameDetailGoalAssistAdapter(mContext, awayStatistics);
        awayAdapter.setHintForState(R.string.blank_game_goal_assist, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);

        awayRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        awayRecyclerView.setAdapter(awayAdapter);
        awayRecyclerView.setEnableLoadMore(false);

        SystemUtil.setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        tvAddGoal.setOnClickListener(addGoalListener);
        tvAddAssist.setOnClickListener(addAssistListener);
    }

    /**
     * 加载射手榜列表
     */
    final void loadGoalAssistList() {
        APIGameRequest.gameGoalAssistList(mContext, gameId, new GoalAssistListCallback(this));
    }

    final void selectTeamToAdd(int addType) {
        if (isHomeAdmin && isAwayAdmin) {
            // Both teams are administered, so the user picks a team first; the callback keeps
            // addType and receives the chosen index in the order home, away.
            CharSequence[] names = new CharSequence[] {homeTeam.optString("name"), awayTeam.optString("name")};
            new MaterialDialog.Builder(getContext())
                    .title(R.string.title_select_team)
                    .items(names)
                    .itemsCallback(new TeamSelectionCallback(this, addType))
                    .build()
                    .show();
        } else if (isAwayAdmin) {
            // When only one team is administered, the dialog opens directly for it. A missing
            // "team_id" becomes 0. If neither flag is set, the method does nothing.
            showAddGoalAssistDialog(addType, awayTeam.optInt("team_id", 0), awayStatistics);
        } else if (isHomeAdmin) {
            showAddGoalAssistDialog(addType, homeTeam.optInt("team_id", 0), homeStatistics);
        }
    }

    final void showAddGoalAssistDialog(int addType, int teamId, List<GameDetailStatistics> sourceList) {

        // With no players to edit, a message dialog shows the blank hint instead of an empty list.
        if (sourceList == null || sourceList.size() == 0) {
            SystemUtil.showMtrlDialog(mContext, null, getString(R.string.blank_game_goal_assist));
            return;
        }

        int title = R.string.add_goal;

        switch (addType) {
            case ADD_TYPE_GOAL:
                break;
            case ADD_TYPE_ASSIST:
                title = R.string.add_assist;
                break;

        }

        // autoDismiss(false) means neither button closes the dialog by itself; saveCallback and
        // DismissDialogCallback decide when it goes away.
        MaterialDialog addGoalAssistDialog = new MaterialDialog.Builder(getContext())
                .title(title)
                .customView(R.layout.fragment_game_detail_add_goal_assist, false)
                .positiveText(R.string.button_save)
                .negativeText(R.string.button_cancel)
                .onPositive(saveCallback)
                .onNegative(new DismissDialogCallback(this))
                .autoDismiss(false)
                .show();

        View view = addGoalAssistDialog.getCustomView();
        // If the dialog has no custom view, the list is not set up and addGoalAssistRecyclerView
        // keeps the previous dialog's list.
        if (view != null) {
            addGoalAssistRecyclerView = (RecyclerView) view.findViewById(R.id.list);
            addGoalAssistRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter receives the team's original list and copies it, so edits made in the
            // dialog do not reach the home or away lists directly.
            addGoalAssistRecyclerView.setAdapter(new GameDetailAddGoalAssistAdapter(getContext(), addType, teamId, sourceList));
        }

    }

    /**
     * Read-only adapter for one team's list; a single view type is used for every row.
     */
    public class GameDetailGoalAssistAdapter extends YZRecyclerAdapter<GameDetailGoalAssistAdapter.ViewHolder> {

        final GameDetailGoalAssistFragment fragment = GameDetailGoalAssistFragment.this;
        Context context;
        List<GameDetailStatistics> dataList;

        public GameDetailGoalAssistAdapter(Context con, List<GameDetailStatistics> datas){
            context = con;
            dataList = datas;
        }

        /**
         * Only swaps the reference and does not notify the RecyclerView; the caller must refresh
         * the display.
         */
        public void setDataList(List<GameDetailStatistics> datas){
            dataList = datas;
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
        public ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {

            View v = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.fragment_game_goal_assist_item, viewGroup, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindItemViewHolder(ViewHolder viewHolder, int i) {
            GameDetailStatistics player = dataList.get(i);
            if(player != null)
            {
                // Without a shirt number only the nickname is shown; otherwise
                // player_number_pattern is formatted with the number first, then the nickname.
                if(player.getNumber() == null)
                {
                    viewHolder.tvNickname.setText(player.getNickname());

                } else {
                    viewHolder.tvNickname.setText(
                            String.format(getString(R.string.player_number_pattern), player.getNumber(), player.getNickname()));
                }
                // A new listener is attached on every bind, so a recycled row always points at its
                // current player.
                viewHolder.tvNickname.setOnClickListener(new GoalAssistPlayerClickListener(this, player));

                int goal_count = player.getGoal_count();
                int assist_count = player.getAssist_count();
                // The pattern receives the goal count first and then the assist count, e.g. 2 and
                // 1.
                viewHolder.tvGoalAssist.setText(String.format(getString(R.string.player_goal_assist_pattern), goal_count, assist_count));


            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_player) TextView tvNickname;
            @Bind(R.id.tv_goal_assist) TextView tvGoalAssist;

            View itemView;

            public ViewHolder(View view){
                super(view);

                ButterKnife.bind(this, view);

                itemView = view;
            }
        }
    }

    /**
     * Row holder for the edit dialog; its list and addType are overwritten on each bind, so a
     * recycled holder always edits the adapter's current copy.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_player) TextView tvNickname;
        @Bind(R.id.tvScore) TextView tvScore;

        View itemView;

        List<GameDetailStatistics> dataList;

        int addType = 0;
        public ViewHolder(View view, List<GameDetailStatistics> datas, int type) {
            super(view);
            ButterKnife.bind(this, view);

            itemView = view;
            dataList = datas;
            addType = type;
        }

        @OnClick(R.id.btnPlus)
        void onClickPlus() {
            updateScore(true);
        }

        @OnClick(R.id.btnMinus)
        void onClickMinus() {
            updateScore(false);
        }

        /**
         * Changes the player object at this row's layout position inside the copied list and
         * updates the text directly, without notifying the adapter. Decreasing stops at 0.
         * Example: goal count 0, minus gives 0; plus then gives 1 and the text reads "1".
         */
        void updateScore(boolean increase) {
            if (dataList != null) {

                int position = getLayoutPosition();
                GameDetailStatistics statistics = dataList.get(position);
                if (statistics != null) {
                    switch (addType) {
                        case ADD_TYPE_GOAL:
                        {
                            int goal_count = statistics.getGoal_count();
                            if(increase)
                            {
                                goal_count++;
                            }
                            else
                            {
                                if(goal_count>0)
                                    goal_count--;
                            }
                            statistics.setGoal_count(goal_count);
                            tvScore.setText(String.valueOf(goal_count));
                        }
                            break;
                        case ADD_TYPE_ASSIST:
                        {
                            int assist_count = statistics.getAssist_count();
                            if(increase)
                            {
                                assist_count++;
                            }
                            else
                            {
                                if(assist_count>0)
                                    assist_count--;
                            }
                            statistics.setAssist_count(assist_count);
                            tvScore.setText(String.valueOf(assist_count));

                        }
                            break;
                    }
                }
            }
        }

        public void setDataList(List<GameDetailStatistics> datas){
            dataList = datas;
        }

        public void setAddType(int type){
            addType = type;
        }

    }

    /**
     * Edit adapter for one team. It works on clones of the source statistics so that Cancel leaves
     * the shown lists untouched, and isDataListChanged tells whether anything differs from the
     * source.
     */
    public class GameDetailAddGoalAssistAdapter extends YZRecyclerAdapter<ViewHolder> {

        final GameDetailGoalAssistFragment fragment = GameDetailGoalAssistFragment.this;
        Context context;

        List<GameDetailStatistics> sourceList;
        List<GameDetailStatistics> dataList;

        int addType = ADD_TYPE_GOAL;
        int teamId = 0;

        public GameDetailAddGoalAssistAdapter(Context con, int type, int teamId, List<GameDetailStatistics> datas){
            context = con;
            addType = type;
            this.teamId = teamId;

            sourceList = datas;

            // A player whose clone fails is skipped, so the copy can be shorter than the source.
            dataList = new ArrayList<>();
            if(datas != null){
                for (GameDetailStatistics statistics : datas) {
                    try {
                        dataList.add((GameDetailStatistics) statistics.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Both lists null means no change. Exactly one null means changed. Otherwise the lists are
         * compared element by element with GameDetailStatistics.equals.
         */
        public boolean isDataListChanged() {
            if (dataList != null || sourceList != null) {
                return dataList == null || sourceList == null || !dataList.equals(sourceList);
            } else {
                return false;
            }
        }

        /**
         * Returns the live, edited copy rather than a snapshot.
         */
        public List<GameDetailStatistics> getDataList() {
            return dataList;
        }

        public int getAddType() {
            return addType;
        }

        public int getTeamId() {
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
        public ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {

            View v = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.fragment_game_add_gaol_assist_item, viewGroup, false);

            return new ViewHolder(v, dataList, addType);
        }

        @Override
        public void onBindItemViewHolder(ViewHolder viewHolder, int i) {
            GameDetailStatistics player = dataList.get(i);
            if(player != null)
            {
                // Passes the same list and type to the holder on each bind so that plus and minus
                // edit the copy this adapter reports.
                viewHolder.setDataList(dataList);
                viewHolder.setAddType(addType);

                if(player.getNumber() == null)
                {
                    viewHolder.tvNickname.setText(player.getNickname());

                } else {
                    viewHolder.tvNickname.setText(
                            String.format(getString(R.string.player_number_pattern), player.getNumber(), player.getNickname()));
                }

                viewHolder.tvNickname.setOnClickListener(new AddGoalAssistPlayerClickListener(this, player));

                // The score shows only the counter being edited; with an unknown addType the text
                // keeps whatever a recycled row showed before.
                switch (addType) {
                    case ADD_TYPE_GOAL:
                        viewHolder.tvScore.setText(String.valueOf(player.getGoal_count()));
                        break;
                    case ADD_TYPE_ASSIST:
                        viewHolder.tvScore.setText(String.valueOf(player.getAssist_count()));
                        break;
                }
            }
        }

    }
}
