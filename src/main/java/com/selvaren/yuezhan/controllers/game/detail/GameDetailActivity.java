/*
 * Shows a single game's detail screen. bindParam takes the game id from an intent extra or from a
 * link. onCreate binds the views, builds the four-tab statistics pager and asks APIGameRequest for
 * the game. setGameInfo fills the header from the result and passes the same JSON to the pager
 * adapter. It also derives the home and away admin flags, and these decide which options menu
 * appears. Through that menu an admin can report a score, cancel the game or open team finances,
 * and picks a team first when they administer both. gameInfo, homeInfo, awayInfo, selectedTeamId
 * and the score dialog's text views are the state shared between these steps and the listener
 * objects.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.game.adapter.GameDetailSectionsAdapter;
import com.selvaren.yuezhan.controllers.team.TeamMoneyActivity;
import com.selvaren.yuezhan.customview.SlidingTabLayout;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.service.APIGameRequest;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

public class GameDetailActivity extends YZBaseFragmentActivity {

    /**
     * This is the extra key that startInstance writes and bindParam reads, with 0 as the default
     * when the extra is absent.
     */
    public static final String OUT_EXTRA_GAME_ID = "gameId";
    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    @Bind(R.id.ib_home_logo)
    SimpleDraweeView ivHomeLogo;
    @Bind(R.id.ib_away_logo)
    SimpleDraweeView ivAwayLogo;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_score_unconfirmed)
    TextView tvScoreUnconfirmed;

    @Bind(R.id.tv_home_team_name)
    TextView tvHomeTeamName;
    @Bind(R.id.tv_away_team_name)
    TextView tvAwayTeamName;

    @Bind(R.id.tv_game_time)
    TextView tvGameTime;
    @Bind(R.id.tv_game_status_desc)
    TextView tvGameStatusDesc;
    @Bind(R.id.court_name)
    TextView tvCourtName;

    @Bind(R.id.pager)
    ViewPager vpGameStatistics;
    @Bind(R.id.tab_layout)
    SlidingTabLayout slidingTabLayout;

    @Bind(R.id.rl_game_info)
    RelativeLayout gameInfoLayout;

    /**
     * Created in initViews. setGameInfo passes it every loaded game, so it must exist before the
     * first load result is applied.
     */
    GameDetailSectionsAdapter sectionsAdapter;
    @Bind(R.id.root_view)
    LinearLayout rootLayout;

    int gameId;
    /**
     * Stays 0 unless a link supplies message_id, and is sent along with every detail request.
     */
    int messageId;
    /**
     * Null until the first setGameInfo. The admin flags are also set there, after this field is
     * assigned, so the admin menu branch can read it.
     */
    JSONObject gameInfo;

    JSONObject homeInfo;
    JSONObject awayInfo;
    boolean homeAdmin;
    boolean awayAdmin;

    MaterialDialog loadingDialog;
    /**
     * The team whose own reported score is used to prefill the score dialog.
     */
    int selectedTeamId;

    /**
     * The cast requires an Activity context. The game detail request code's ordinal is used as the
     * result code.
     */
    public static void startInstance(Context context, int gameId) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(OUT_EXTRA_GAME_ID, gameId);
        ((Activity) context).startActivityForResult(intent, Constants.RequestCode.GAME_DETAIL.ordinal());
    }

    @Override
    protected void bindParam(Bundle bundle) {
        // Falls back to 0 when no extra was passed.
        gameId = getIntent().getIntExtra(OUT_EXTRA_GAME_ID, 0);
        Uri data = getIntent().getData();

        // Opened from a link: ids come from the query parameters
        if (data != null) {
            // yuezhan://game?game_id=N, with message_id=M when opened from a message (0 otherwise).
            String game = data.getQueryParameter("game_id");
            String message = data.getQueryParameter("message_id");
            // The link branch overwrites the extra, so a link without game_id gives 0 even if an
            // extra carried an id. StringUtil.intValue does the parsing.
            gameId = game == null ? 0 : StringUtil.intValue(game);
            messageId = message == null ? 0 : StringUtil.intValue(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        // Binding must come before setSupportActionBar and initViews, because the bound fields are
        // null until this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initViews();
        // Runs after initViews, so the adapter and tab strip exist when the result reaches
        // setGameInfo.
        loadGameDetail(gameId);
    }

    private void initViews() {
        tvScoreUnconfirmed.setOnClickListener(scoreUnconfirmedListener);
        ivHomeLogo.setOnClickListener(new TeamHeaderClickListener(this));
        ivAwayLogo.setOnClickListener(new TeamClickListener(this));

        CharSequence[] headerTitles = new CharSequence[]{
                getString(R.string.comment),
                getString(R.string.presentation),
                getString(R.string.goal_assist),
                getString(R.string.player_score)};
        // The adapter receives gameId once, at construction; it is the value set before onCreate
        // ran.
        sectionsAdapter = new GameDetailSectionsAdapter(getSupportFragmentManager(), headerTitles, headerTitles.length, gameId);
        vpGameStatistics.setAdapter(sectionsAdapter);
        // With four tabs, a limit of 4 keeps every tab's page alive instead of rebuilding pages
        // that are swiped away.
        vpGameStatistics.setOffscreenPageLimit(headerTitles.length);

        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setCustomTabColorizer(new TabIndicatorColorizer(this));
        slidingTabLayout.setViewPager(vpGameStatistics);
        slidingTabLayout.setTabTitleViewTextColor(R.color.selector_tab_text_dark);

        // Converts 100 dp to pixels, for example 300 px at density 3.0, and hands that value to
        // the layout listener as its limit.
        final int keyboardLimit = (int) (100 * getResources().getDisplayMetrics().density);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, keyboardLimit));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Clearing first is needed because every invalidateOptionsMenu call inflates again;
        // without it, items would pile up.
        menu.clear();
        if (homeAdmin || awayAdmin) {
            getMenuInflater().inflate(R.menu.game_detail_admin, menu);
            int game_status = gameInfo.optInt("game_status");
            // Status -1 hides score and delete, and status 0 hides finance. For any other status
            // the admin menu is shown in full.
            if (game_status == -1) {
                menu.removeItem(R.id.score);
                menu.removeItem(R.id.delete);
            } else if (game_status == 0) {
                menu.removeItem(R.id.btnFinance);
            }
        } else {
            getMenuInflater().inflate(R.menu.game_detail_guest, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // Refresh reuses the current gameId and messageId and shows the loading dialog again.
            loadGameDetail(gameId);
        } else if (item.getItemId() == R.id.score) {
            // A status of 0 blocks score entry with an error dialog; every other status moves on
            // to choosing a team.
            if (gameInfo.optInt("game_status") == 0) {
                SystemUtil.showMtrlDialog(mContext, getString(R.string.error_op_failed), getString(R.string.error_game_not_start_or_cancel));
            } else {
                chooseTeamForScore();
            }
        } else if (item.getItemId() == R.id.delete) {
            showCancelDialog();
        } else if (item.getItemId() == R.id.btnFinance) {
            if (homeAdmin && awayAdmin) {
                // Index 0 is the home team and index 1 the away team; the selection listener
                // receives that index.
                CharSequence[] items = new CharSequence[2];

                items[0] = homeInfo.optString("name");
                items[1] = awayInfo.optString("name");

                new MaterialDialog.Builder(mContext)
                        .title(R.string.title_select_team)
                        .items(items)
                        .itemsCallback(new TeamMoneySelectionListener(this))
                        .build()
                        .show();
            } else if (awayAdmin) {
                Team away = YZGson.getInstance().fromJson(awayInfo.toString(), Team.class);
                // Integer.parseInt throws if team_id is not numeric. The single-team case skips
                // the picker and uses the team the user administers.
                TeamMoneyActivity.startInstance(mContext, Integer.parseInt(away.getTeam_id()), away.is_owner(), away.is_admin());
            } else if (homeAdmin) {
                Team home = YZGson.getInstance().fromJson(homeInfo.toString(), Team.class);
                TeamMoneyActivity.startInstance(mContext, Integer.parseInt(home.getTeam_id()), home.is_owner(), home.is_admin());
            }
        }
        // Every branch falls through to the superclass, including the items handled above.
        return super.onOptionsItemSelected(item);
    }

    private void showCancelDialog() {
        new MaterialDialog.Builder(mContext)
                .theme(Theme.LIGHT)
                .title(R.string.title_dialog_game_cancel)
                .content(R.string.dialog_game_cancel_content)
                .negativeText(R.string.cancel)
                .positiveText(R.string.button_confirm)
                .onPositive(new CancelGameClickListener(this))
                .show();
    }

    private void chooseTeamForScore() {
        // Does nothing when the user administers neither team.
        if (homeAdmin && awayAdmin) {
            CharSequence[] items = new CharSequence[2];

            items[0] = homeInfo.optString("name");
            items[1] = awayInfo.optString("name");

            new MaterialDialog.Builder(mContext)
                    .title(R.string.title_select_team)
                    .items(items)
                    .itemsCallback(new TeamSelectionListener(this))
                    .build()
                    .show();
        } else if (awayAdmin) {
            // optInt gives 0 if team_id is missing.
            selectedTeamId = awayInfo.optInt("team_id");
            showScoreDialog();
        } else if (homeAdmin) {
            selectedTeamId = homeInfo.optInt("team_id");
            showScoreDialog();
        }
    }

    /**
     * These listeners are built along with the activity and capture it, so each one reaches the
     * fields below.
     */
    MaterialDialog.ButtonCallback scoreDialogCallback = new GameDetailScoreDialogCallback(this);
    View.OnClickListener scoreUnconfirmedListener = new ScoreUnconfirmedClickListener(this);
    View.OnClickListener scoreAdjustListener = new ScoreStepperClickListener(this);
    /**
     * Set again every time showScoreDialog runs, so they always point to the views of the most
     * recently shown score dialog.
     */
    TextView homeScoreView;
    TextView awayScoreView;

    final void showScoreDialog() {
        MaterialDialog scoreDialog = new MaterialDialog.Builder(mContext)
                .title(R.string.title_score_setting)
                .customView(R.layout.dialog_game_score_setting, true)
                .positiveText(R.string.button_confirm_score)
                .negativeText(R.string.button_cancel)
                .callback(scoreDialogCallback)
                .autoDismiss(false)
                .show();

        final View customView = scoreDialog.getCustomView();
        // The views are only wired and prefilled when the dialog returned its custom view.
        if (customView != null) {
            ImageButton ibHomeMinus = (ImageButton) customView.findViewById(R.id.ib_home_minus);
            ImageButton ibHomePlus = (ImageButton) customView.findViewById(R.id.ib_home_plus);
            ImageButton ibAwayMinus = (ImageButton) customView.findViewById(R.id.ib_away_minus);
            ImageButton ibAwayPlus = (ImageButton) customView.findViewById(R.id.ib_away_plus);

            homeScoreView = (TextView) customView.findViewById(R.id.tv_home_score);
            awayScoreView = (TextView) customView.findViewById(R.id.tv_away_score);

            ibHomeMinus.setOnClickListener(scoreAdjustListener);
            ibHomePlus.setOnClickListener(scoreAdjustListener);
            ibAwayMinus.setOnClickListener(scoreAdjustListener);
            ibAwayPlus.setOnClickListener(scoreAdjustListener);

            int home_score;
            int away_score;
            // Prefills from the selected team's own report. For example, if the home team is
            // selected and reported 2-1, the fields start at 2 and 1. A missing score shows 0.
            if (selectedTeamId == homeInfo.optInt("team_id")) {
                home_score = homeInfo.optInt("home_score");
                away_score = homeInfo.optInt("away_score");
            } else {
                home_score = awayInfo.optInt("home_score");
                away_score = awayInfo.optInt("away_score");
            }
            homeScoreView.setText(String.format(getString(R.string.game_score_setting_pattern), home_score));
            awayScoreView.setText(String.format(getString(R.string.game_score_setting_pattern), away_score));
        }
    }

    final void loadGameDetail(int gameId) {
        // The instance returned by SystemUtil is kept, so the next call can reuse it.
        loadingDialog = SystemUtil.setDialogState(mContext, loadingDialog, false);
        // Takes gameId as a parameter, but every call shown passes the field. The result goes to
        // GameDetailLoadCallback.
        APIGameRequest.gameDetail(mContext, gameId, messageId, new GameDetailLoadCallback(this));
    }

    public void setGameInfo(JSONObject gameInfo) {
        this.gameInfo = gameInfo;
        this.homeInfo = gameInfo.optJSONObject("home");
        // Both objects are assigned before the admin flags below, because setting a flag
        // invalidates the menu, and rebuilding the menu reads gameInfo.
        this.awayInfo = gameInfo.optJSONObject("away");

        setIsHomeAdmin(StringUtil.boolValue(homeInfo.optString("is_admin")));
        setIsAwayAdmin(StringUtil.boolValue(awayInfo.optString("is_admin")));

        ivHomeLogo.setImageURI(Uri.parse(homeInfo.optString("logo")));
        ivAwayLogo.setImageURI(Uri.parse(awayInfo.optString("logo")));

        // Status -1 hides both score views. Otherwise a confirmed score is shown as text, and an
        // unconfirmed one shows only the clickable unconfirmed label.
        if (gameInfo.optInt("game_status") == -1) {
            tvScoreUnconfirmed.setVisibility(View.INVISIBLE);
            tvScore.setVisibility(View.INVISIBLE);
        } else {
            if (isScoreConfirmed()) {
                tvScoreUnconfirmed.setVisibility(View.INVISIBLE);
                tvScore.setVisibility(View.VISIBLE);
                // Reads the home team's report, which equals the away report once the score is
                // confirmed. If both teams sent 3-2, the pattern is filled with 3 and 2.
                String score = String.format(getString(R.string.game_score_pattern), homeInfo.optInt("home_score", 0), homeInfo.optInt("away_score", 0));
                tvScore.setText(score);
            } else {
                tvScoreUnconfirmed.setVisibility(View.VISIBLE);
                tvScore.setVisibility(View.INVISIBLE);
            }
        }

        tvHomeTeamName.setText(homeInfo.optString("name"));
        tvAwayTeamName.setText(awayInfo.optString("name"));
        tvGameStatusDesc.setText(gameInfo.optString("game_status_desc"));
        tvGameTime.setText(gameInfo.optString("start_time"));
        // optString returns an empty string for a missing key, so a missing court name also shows
        // the placeholder.
        if (TextUtils.isEmpty(gameInfo.optString("court_name"))) {
            tvCourtName.setText(R.string.no_court_info);
        } else {
            tvCourtName.setText(gameInfo.optString("court_name"));
        }

        sectionsAdapter.setGameInfo(gameInfo);
    }

    // Both teams have reported a score and the two reports agree
    private boolean isScoreConfirmed() {
        // isNull is true for a missing key as well as JSON null. Example: reports of 2-1 and 2-1
        // give true, 2-1 and 1-2 give false, and a team that has not reported gives false.
        boolean homeSet = !homeInfo.isNull("home_score") && !homeInfo.isNull("away_score");
        boolean awaySet = !awayInfo.isNull("home_score") && !awayInfo.isNull("away_score");
        return homeSet && awaySet &&
                (homeInfo.optInt("home_score") == awayInfo.optInt("home_score")) &&
                (homeInfo.optInt("away_score") == awayInfo.optInt("away_score"));
    }

    public void setIsHomeAdmin(boolean isAdmin) {
        this.homeAdmin = isAdmin;
        // Rebuilds the menu so onPrepareOptionsMenu switches between the admin and guest menus.
        invalidateOptionsMenu();
    }

    public void setIsAwayAdmin(boolean isAdmin) {
        this.awayAdmin = isAdmin;
        // The same applies here, as both flags feed the same check in onPrepareOptionsMenu.
        invalidateOptionsMenu();
    }

}
