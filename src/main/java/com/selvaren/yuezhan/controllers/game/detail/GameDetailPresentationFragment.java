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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragment;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;
import com.selvaren.yuezhan.controllers.player.PlayerMainActivity;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.game.GameDetailStatistics;
import com.selvaren.yuezhan.service.APIGameRequest;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the home and away appearance lists for one game side by side. Team admins can also edit
 * who appeared from here.
 */
public class GameDetailPresentationFragment extends YZBaseFragment {

    /**
     * These stay null until the first list response arrives. They are also set back to null when
     * the response has no array for that side.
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

    GameDetailPresentationAdapter homeAdapter, awayAdapter;

    int gameId;
    JSONObject homeTeam, awayTeam;
    boolean isHomeAdmin, isAwayAdmin;

    /**
     * Set just before the player dialog opens. Later steps compare it with the home team_id to
     * pick the home or away list, so any id other than home's counts as away.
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

        // Runs before setupViews. The request it starts comes back later on the main thread, so
        // the adapters exist by the time the callback touches them.
        readArguments();

        setupViews();

        return view;
    }

    private void readArguments() {
        gameId = getArguments().getInt("gameId");

        loadPresentationList();
    }

    /**
     * Expects the views to be bound already, because actionsBar is read here. It also expects both
     * "home" and "away" objects, since optJSONObject returns null when a key is missing.
     */
    public void setGameInfo(JSONObject gameInfo) {
        homeTeam = gameInfo.optJSONObject("home");
        awayTeam = gameInfo.optJSONObject("away");
        isHomeAdmin = StringUtil.boolValue(homeTeam.optString("is_admin"));
        isAwayAdmin = StringUtil.boolValue(awayTeam.optString("is_admin"));

        int gameStatus = gameInfo.optInt("game_status");
        // Without admin rights on either side, or when game_status is -1, the bar collapses to
        // height 0 instead of being removed. The layout keeps its place in the RelativeLayout
        // either way.
        if ((!isHomeAdmin && !isAwayAdmin) || gameStatus == -1) {
            // 需要隐藏Action Bar
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionsBar.getLayoutParams();
            params.height = 0;
            actionsBar.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionsBar.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            actionsBar.setLayoutParams(params);
        }
    }

    private void setupViews() {

        // homeStatistics is usually still null here. The adapter counts null as zero rows, and the
        // real list arrives through setDataList.
        homeAdapter = new GameDetailPresentationAdapter(mContext, homeStatistics);
        homeAdapter.setHintForState(R.string.blank_game_presentation, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        homeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        homeRecyclerView.setAdapter(homeAdapter);
        // Everything comes in one response, so no paging is done.
        homeRecyclerView.setEnableLoadMore(false);

        awayAdapter = new GameDetailPresentationAdapter(mContext, awayStatistics);
        awayAdapter.setHintForState(R.string.blank_game_presentation, YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        awayRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        awayRecyclerView.setAdapter(awayAdapter);
        awayRecyclerView.setEnableLoadMore(false);

        SystemUtil.setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPresentationList();
            }
        });

        tvAddPresentation.setOnClickListener(addPresentationClickListener);
    }


    /**
     * One request fills both sides. A missing array for a side clears that side's list.
     */
    final void loadPresentationList() {
        APIGameRequest.gamePresentationList(mContext, gameId, new ICHttpManager.HttpServiceRequestCallBack() {
            @Override
            public void onSuccess(Object successCode, Object data) {
                // Stops the spinner before parsing, so it also stops when data is null.
                swipeRefreshLayout.setRefreshing(false);
                if (data != null) {
                    JSONObject statisticsJson = (JSONObject) data;
                    if (statisticsJson.optJSONArray("home") != null) {
                        homeStatistics = YZGson.getInstance().fromJson(statisticsJson.optJSONArray("home").toString(),
                                new TypeToken<List<GameDetailStatistics>>() {
                                }.getType());
                    } else {
                        homeStatistics = null;
                    }
                    homeAdapter.setDataList(homeStatistics);
                    // Hides the footer when the list is null or has rows. An empty list keeps the
                    // footer, which shows the blank hint set in setupViews.
                    if (homeStatistics == null || homeStatistics.size() > 0) {
                        homeRecyclerView.hideLoadMore();
                    }
                    homeAdapter.notifyDataSetChanged();


                    if (statisticsJson.optJSONArray("away") != null) {
                        awayStatistics = YZGson.getInstance().fromJson(statisticsJson.optJSONArray("away").toString(),
                                new TypeToken<List<GameDetailStatistics>>() {
                                }.getType());
                    } else {
                        awayStatistics = null;
                    }
                    awayAdapter.setDataList(awayStatistics);
                    if (awayStatistics == null || awayStatistics.size() > 0) {
                        awayRecyclerView.hideLoadMore();
                    }
                    awayAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Object failureCode, Object data) {
                SystemUtil.showFailureDialog(mContext, data);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 数据来自于 Home / Away / Both Team
     */
    final void showAddPresentationDialog() {
        // An admin of both teams picks the team first. An admin of one team goes straight to that
        // team's players. When neither flag is set, nothing happens.
        if (isHomeAdmin && isAwayAdmin) {
            CharSequence[] teamSelectionItemTexts = new CharSequence[2];
            teamSelectionItemTexts[0] = homeTeam.optString("name");
            teamSelectionItemTexts[1] = awayTeam.optString("name");
            MaterialDialog.Builder teamSelectionBuilder = new MaterialDialog.Builder(getContext())
                    .title(R.string.title_select_team)
                    .items(teamSelectionItemTexts)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            // Index 0 is always home and 1 is always away, matching how
                            // teamSelectionItemTexts is filled above.
                            if (which == 0) {
                                selectedTeamId = homeTeam.optInt("team_id", 0);
                                showPlayerSelectionDialog(homeStatistics);
                            } else {
                                selectedTeamId = awayTeam.optInt("team_id", 0);
                                showPlayerSelectionDialog(awayStatistics);
                            }
                        }
                    });

            teamSelectionBuilder.build().show();
        } else if (isAwayAdmin) {
            selectedTeamId = awayTeam.optInt("team_id", 0);
            showPlayerSelectionDialog(awayStatistics);
        } else if (isHomeAdmin) {
            selectedTeamId = homeTeam.optInt("team_id", 0);
            showPlayerSelectionDialog(homeStatistics);
        }
    }

    /**
     * Preselects the players already marked as appeared. Dialog index i always lines up with
     * statistics.get(i), and the save step depends on that. statistics must not be null.
     */
    private void showPlayerSelectionDialog(List<GameDetailStatistics> statistics) {

        CharSequence[] items = new CharSequence[statistics.size()];
        List<Integer> defaultSelectIndex = new ArrayList<Integer>();
        for (int i = 0; i < statistics.size(); i++) {
            GameDetailStatistics currStatistics = statistics.get(i);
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
        Integer[] defaultIndexes = new Integer[defaultSelectIndex.size()];
        for (int i = 0; i < defaultSelectIndex.size(); i++) {
            defaultIndexes[i] = defaultSelectIndex.get(i);
        }

        new MaterialDialog.Builder(getContext()).title(R.string.add_presentation)
                .items(items)
                .itemsCallbackMultiChoice(defaultIndexes, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        boolean needAllowSaveChange = hasSelectionChanged(dialog);
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(needAllowSaveChange);
                        return false;
                    }
                })
                .onPositive(savePresentationCallback)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .positiveText(R.string.button_save)
                .negativeText(R.string.button_cancel)
                .autoDismiss(false)
                .show();
    }

    /**
     * Rebuilds the stored appearance set and compares it with the current checks, ignoring order.
     * For example, stored {0,2} against checked {2,0} means no change, and against {0,1} means
     * changed.
     */
    private boolean hasSelectionChanged(MaterialDialog dialog) {
        boolean result = false;

        List<GameDetailStatistics> statistics;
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
        // A null selection is treated as nothing checked, so it counts as a change only if someone
        // was marked before.
        if (selectedIndices == null) {
            if (defaultIndexes.length != 0) {
                result = true;
            }
        } else {

            if (defaultIndexes.length != selectedIndices.length) {
                result = true;
            } else {
                for (Integer currDefaultIndex : defaultIndexes) {
                    boolean isInSelections = false;
                    for (Integer currSelectIndex : selectedIndices) {
                        // Integer is compared with ==, which checks identity. This matches only
                        // when both sides hold the same boxed instance.
                        if (currDefaultIndex == currSelectIndex) {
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

    View.OnClickListener addPresentationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showAddPresentationDialog();
        }
    };

    MaterialDialog.SingleButtonCallback savePresentationCallback = new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(final MaterialDialog dialog, DialogAction which) {

            // Both buttons are locked while the request runs so the same save cannot be sent
            // twice.
            MDButton positiveButton = (MDButton) dialog.getActionButton(DialogAction.POSITIVE);
            MDButton negativeButton = (MDButton) dialog.getActionButton(DialogAction.NEGATIVE);
            positiveButton.setEnabled(false);
            positiveButton.setText(R.string.button_saving);
            negativeButton.setEnabled(false);

            Integer[] selections = dialog.getSelectedIndices();
            JSONArray selectedPlayerNumbers = new JSONArray();
            // Sends shirt numbers, not player ids. A selected player with a null number throws
            // here.
            for (Integer currSelection : selections) {
                int selectNumber = 0;
                if (selectedTeamId == homeTeam.optInt("team_id", 0)) {
                    selectNumber = homeStatistics.get(currSelection).getNumber().intValue();
                } else {
                    selectNumber = awayStatistics.get(currSelection).getNumber().intValue();
                }
                selectedPlayerNumbers.put(selectNumber);
            }

            APIGameRequest.gameAddPresentation(mContext, gameId, selectedTeamId, selectedPlayerNumbers, new ICHttpManager.HttpServiceRequestCallBack() {
                @Override
                public void onSuccess(Object data, Object msg) {
                    // Refetches the lists so both columns show what the server now stores.
                    loadPresentationList();
                    ((MDButton)dialog.getActionButton(DialogAction.NEGATIVE)).setEnabled(true);
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Object errorCode, Object errorMsg) {
                    ((MDButton)dialog.getActionButton(DialogAction.POSITIVE)).setEnabled(true);
                    ((MDButton)dialog.getActionButton(DialogAction.POSITIVE)).setText(R.string.button_save);
                    ((MDButton)dialog.getActionButton(DialogAction.NEGATIVE)).setEnabled(true);
                    SystemUtil.showFailureDialog(mContext, errorMsg);
                }
            });
        }
    };

    /**
     * Adapter that always has one row type and one row per player. A null list shows as empty.
     */
    public class GameDetailPresentationAdapter extends YZRecyclerAdapter<GameDetailPresentationAdapter.ViewHolder> {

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

            // Opens the player page only when the row has a nonzero team_id. Rows with team_id 0
            // do nothing when tapped.
            holder.tvNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int teamId = statistics.getTeam_id();
                    if (teamId != 0) {
                        PlayerMainActivity.startInstance(mContext, teamId, statistics.getPlayer_id());
                    }
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            View itemView;

            @Bind(R.id.tv_player)
            TextView tvNickname;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
