/*
 * Records a game the team already played (POST team/{team_id}/game/history). The form is a list:
 * which of the user's managed teams played, home or away, then the time, the opponent's name and
 * the score, each edited in a dialog. The score dialog and the home/away rows only keep their
 * choice on the screen, so submit copies the score and is_home into historyGame before sending.
 */
package com.selvaren.yuezhan.controllers.team;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.models.ListItemModel;
import com.selvaren.yuezhan.models.game.HistoryInfoItem;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.invitation.InvitationData;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.DateUtil;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateHistoryGameActivity extends YZBaseFragmentActivity {

    static final int TYPE_SECTION = 10;
    static final int TYPE_TEAM = 11;
    static final int TYPE_IS_HOME = 12;
    static final int TYPE_INFO = 13;

    int teamId;
    InvitationData historyGame = new InvitationData();
    /** Whether the team played at home; the home/away rows set it. */
    boolean isHome = true;
    List<ListItemModel> mItemList = new ArrayList<>();
    RecyclerView recyclerView;
    /** The two score labels of the open score dialog. */
    TextView homeScoreView;
    TextView awayScoreView;
    HistoryInfoItem timeItem;
    HistoryInfoItem awayNameItem;
    HistoryInfoItem scoreItem;

    public static void startInstance(Activity activity, int teamId, int requestCode) {
        Intent intent = new Intent(activity, CreateHistoryGameActivity.class);
        intent.putExtra("teamId", teamId);
        activity.startActivityForResult(intent, requestCode);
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
        setContentView(R.layout.activity_create_history_game);
        SystemUtil.setToolbar(this, R.string.title_create_history_game);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        historyGame.setTeam_id(teamId);
        buildItems();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new HistoryCreateAdapter());
    }

    private void buildItems() {
        mItemList.add(new ListItemModel(TYPE_SECTION, getString(R.string.history_game_section_team)));
        List<Team> teams = LoginUser.getInstance(mContext).teams;
        boolean listed = false;
        if (teams != null) {
            for (Team team : teams) {
                if (team.is_owner() || team.is_admin() || StringUtil.intValue(team.getTeam_id()) == teamId) {
                    mItemList.add(new ListItemModel(TYPE_TEAM, team));
                    listed |= StringUtil.intValue(team.getTeam_id()) == teamId;
                }
            }
        }
        if (!listed) {
            Team team = new Team();
            team.setTeam_id(String.valueOf(teamId));
            mItemList.add(new ListItemModel(TYPE_TEAM, team));
        }
        mItemList.add(new ListItemModel(TYPE_SECTION, getString(R.string.history_game_section_side)));
        mItemList.add(new ListItemModel(TYPE_IS_HOME, Boolean.TRUE));
        mItemList.add(new ListItemModel(TYPE_IS_HOME, Boolean.FALSE));
        mItemList.add(new ListItemModel(TYPE_SECTION, getString(R.string.history_game_section_info)));
        timeItem = new HistoryInfoItem("time", getString(R.string.history_game_time), null);
        awayNameItem = new HistoryInfoItem("awayName", getString(R.string.history_game_opponent), null);
        scoreItem = new HistoryInfoItem("score", getString(R.string.history_game_score), "0-0");
        mItemList.add(new ListItemModel(TYPE_INFO, timeItem));
        mItemList.add(new ListItemModel(TYPE_INFO, awayNameItem));
        mItemList.add(new ListItemModel(TYPE_INFO, scoreItem));
    }

    void showTimePicker(HistoryInfoItem item) {
        DateUtil.showTimePicker(mContext, new HistoryGameTimeSelectListener(this, item));
    }

    void showAwayNameDialog(HistoryInfoItem item) {
        View view = getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        AppCompatEditText input = (AppCompatEditText) view.findViewById(R.id.edtCancelComment);
        input.setHint(R.string.history_game_opponent_hint);
        if (item.subTitle != null) {
            input.setText(item.subTitle);
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.history_game_opponent)
                .setView(view)
                .setPositiveButton(R.string.button_confirm, null)
                .setNegativeButton(R.string.button_cancel, null)
                .show();
        // Set after show so an empty name keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new DialogButtonClickListener(dialog, new OppositeTeamNameDialogListener(this, input, item)));
    }

    void showScoreDialog(int homeScore, int awayScore, HistoryInfoItem item) {
        View view = getLayoutInflater().inflate(R.layout.dialog_history_score, null);
        homeScoreView = (TextView) view.findViewById(R.id.tv_home_score);
        awayScoreView = (TextView) view.findViewById(R.id.tv_away_score);
        homeScoreView.setText(String.format(getString(R.string.game_score_setting_pattern), homeScore));
        awayScoreView.setText(String.format(getString(R.string.game_score_setting_pattern), awayScore));
        ScoreButtonClickListener scoreClick = new ScoreButtonClickListener(this);
        view.findViewById(R.id.ib_home_minus).setOnClickListener(scoreClick);
        view.findViewById(R.id.ib_home_plus).setOnClickListener(scoreClick);
        view.findViewById(R.id.ib_away_minus).setOnClickListener(scoreClick);
        view.findViewById(R.id.ib_away_plus).setOnClickListener(scoreClick);
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.history_game_score)
                .setView(view)
                .setPositiveButton(R.string.button_confirm, new HistoryScoreDialogListener(this, item))
                .setNegativeButton(R.string.button_cancel, null)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.submit) {
            submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void submit() {
        View content = findViewById(android.R.id.content);
        if (historyGame.getOpen_time() == null) {
            Snackbar.make(content, R.string.history_game_time_null, Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(awayNameItem.subTitle)) {
            Snackbar.make(content, "请输入对手队名", Snackbar.LENGTH_SHORT).show();
            return;
        }
        String[] score = scoreItem.subTitle.split("-");
        historyGame.setHome_score(Integer.parseInt(score[0]));
        historyGame.setAway_score(Integer.parseInt(score[1]));
        historyGame.setIs_home(isHome);
        APITeamRequest.addHistoryGame(mContext, historyGame, new CreateHistoryGameCallback(this));
    }

    class HistoryCreateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final CreateHistoryGameActivity activity = CreateHistoryGameActivity.this;

        @Override
        public int getItemViewType(int position) {
            return mItemList.get(position).getViewType();
        }

        @Override
        public int getItemCount() {
            return mItemList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_TEAM:
                    return new TeamItemHolder(inflater.inflate(R.layout.list_item_history_team, parent, false), this);
                case TYPE_IS_HOME:
                    return new IsHomeItemHolder(inflater.inflate(R.layout.list_item_history_choice, parent, false), this);
                case TYPE_INFO:
                    return new GameInfoItemHolder(inflater.inflate(R.layout.list_item_history_info, parent, false), this);
                default:
                    return new SectionHolder(inflater.inflate(R.layout.list_item_history_section, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object data = mItemList.get(position).getData();
            if (holder instanceof TeamItemHolder) {
                Team team = (Team) data;
                TeamItemHolder teamHolder = (TeamItemHolder) holder;
                teamHolder.tvName.setText(TextUtils.isEmpty(team.getName()) ? getString(R.string.title_team_game) : team.getName());
                teamHolder.ivLogo.setImageURI(TextUtils.isEmpty(team.getLogo()) ? null : Uri.parse(team.getLogo()));
                teamHolder.ivCheck.setVisibility(StringUtil.intValue(team.getTeam_id()) == historyGame.getTeam_id()
                        ? View.VISIBLE : View.INVISIBLE);
            } else if (holder instanceof IsHomeItemHolder) {
                boolean home = (Boolean) data;
                IsHomeItemHolder homeHolder = (IsHomeItemHolder) holder;
                homeHolder.tvTitle.setText(home ? R.string.history_game_home : R.string.history_game_away);
                homeHolder.ivCheck.setVisibility(home == isHome ? View.VISIBLE : View.INVISIBLE);
            } else if (holder instanceof GameInfoItemHolder) {
                HistoryInfoItem item = (HistoryInfoItem) data;
                GameInfoItemHolder infoHolder = (GameInfoItemHolder) holder;
                infoHolder.tvTitle.setText(item.title);
                infoHolder.tvSubTitle.setText(item.subTitle == null ? getString(R.string.history_game_unset) : item.subTitle);
            } else if (holder instanceof SectionHolder) {
                ((SectionHolder) holder).tvTitle.setText((String) data);
            }
        }

        class TeamItemHolder extends RecyclerView.ViewHolder {
            final HistoryCreateAdapter adapter;
            final TextView tvName;
            final SimpleDraweeView ivLogo;
            final View ivCheck;
            /** The position of the last tap. */
            int x;

            TeamItemHolder(View itemView, HistoryCreateAdapter adapter) {
                super(itemView);
                this.adapter = adapter;
                tvName = (TextView) itemView.findViewById(R.id.tvNameHistoryTeam);
                ivLogo = (SimpleDraweeView) itemView.findViewById(R.id.ivCircleImg);
                ivCheck = itemView.findViewById(R.id.ivCheckHistory);
                itemView.setOnClickListener(new TeamItemClickListener2(this, adapter));
            }
        }

        class IsHomeItemHolder extends RecyclerView.ViewHolder {
            final HistoryCreateAdapter adapter;
            final TextView tvTitle;
            final View ivCheck;

            IsHomeItemHolder(View itemView, HistoryCreateAdapter adapter) {
                super(itemView);
                this.adapter = adapter;
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitleHistoryChoice);
                ivCheck = itemView.findViewById(R.id.ivCheckHistory);
                itemView.setOnClickListener(new IsHomeClickListener(this, adapter));
            }
        }

        class GameInfoItemHolder extends RecyclerView.ViewHolder {
            final HistoryCreateAdapter adapter;
            final TextView tvTitle;
            final TextView tvSubTitle;

            GameInfoItemHolder(View itemView, HistoryCreateAdapter adapter) {
                super(itemView);
                this.adapter = adapter;
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitleHistoryInfo);
                tvSubTitle = (TextView) itemView.findViewById(R.id.tvSubTitleHistoryInfo);
                itemView.setOnClickListener(new HistoryItemClickListener(this, adapter));
            }
        }

        class SectionHolder extends RecyclerView.ViewHolder {
            final TextView tvTitle;

            SectionHolder(View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitleHistorySection);
            }
        }
    }
}

/** Hands a dialog button's click to a DialogInterface listener, leaving closing to that listener. */
class DialogButtonClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final android.content.DialogInterface.OnClickListener listener;

    DialogButtonClickListener(AlertDialog dialog, android.content.DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
    }
}
