/*
 * Shows a court of fourteen position icons, whose selected state marks where a player plays, plus
 * a shirt-number field. startInstance passes the player, team and edit flag as extras, and
 * bindParam reads them back. setupStatusBar then sizes the court, collects the icons into
 * positionViews and preselects the player's saved positions. In edit mode taps toggle the icons,
 * and the submit menu item checks the number and the selection before sending both through
 * APITeamRequest.editPlayerInfo with a PlayerPositionSaveCallback.
 */
package com.selvaren.yuezhan.controllers.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.models.team.Player;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 设置球员在球场上的位置
 */
public class PlayerPositionActivity extends YZBaseFragmentActivity {

    @Bind(R.id.tool_bar) Toolbar mToolbar;
    @Bind(R.id.edtNumber) AppCompatEditText edtNumber;
    @Bind(R.id.layout_court) LinearLayout layoutCourt;
    /**
     * The id names of these icons double as position names, because selectPosition looks views up
     * by the strings stored on the player.
     */
    @Bind(R.id.ST) ImageView st;
    @Bind(R.id.AML) ImageView aml;
    @Bind(R.id.AMC) ImageView amc;
    @Bind(R.id.AMR) ImageView amr;
    @Bind(R.id.MC) ImageView mc;
    @Bind(R.id.ML) ImageView ml;
    @Bind(R.id.MR) ImageView mr;
    @Bind(R.id.WBL) ImageView wbl;
    @Bind(R.id.DMC) ImageView dmc;
    @Bind(R.id.WBR) ImageView wbr;
    @Bind(R.id.DL) ImageView dl;
    @Bind(R.id.DC) ImageView dc;
    @Bind(R.id.DR) ImageView dr;
    @Bind(R.id.GK) ImageView gk;

    /**
     * Filled only when player is non-null. Submission reads the selection from this list, so with
     * no player the positions array stays empty and the user is asked to pick a position.
     */
    List<ImageView> positionViews = new ArrayList<>();

    @OnClick({R.id.ST, R.id.AML, R.id.AMC, R.id.AMR, R.id.MC, R.id.ML, R.id.MR,
        R.id.WBL, R.id.DMC, R.id.WBR, R.id.DL, R.id.DC, R.id.DR, R.id.GK})
    void onClickPosition(ImageView position) {
        // In read-only mode taps are ignored.
        if (editable) {
            position.setSelected(!position.isSelected());
        }
    }

    Player player;
    private int teamId;
    /**
     * Controls the submit menu, the number field's visibility and whether taps toggle icons.
     */
    private boolean editable;

    /**
     * @param player 球员信息
     * @param editable true 可编辑，false 可浏览
     */
    public static void startInstance(Context context, Player player,
                                     int teamId, int requestCode, boolean editable) {

        // context is cast to Activity, so callers must pass an Activity or the cast throws; the
        // result comes back under requestCode.
        Intent intent = new Intent(context, PlayerPositionActivity.class);
        intent.putExtra("player", player);
        intent.putExtra("teamId", teamId);
        intent.putExtra("isEdit", editable);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void bindParam(Bundle bundle) {
        // With no bundle the defaults stay: no player, team 0, read-only.
        if (bundle != null) {
            player = (Player) bundle.getSerializable("player");
            teamId = bundle.getInt("teamId");
            editable = bundle.getBoolean("isEdit");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanalceState) {
        super.onCreate(savedInstanalceState);
        setContentView(R.layout.activity_player_position);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // Runs after bind because it reads the bound views and the player set by bindParam.
        setupStatusBar();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {

        if (editable) {
            getMenuInflater().inflate(R.menu.submit, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        // Checks the number first, then the selection, and submits only when both are present; a
        // miss on either shows a Snackbar instead.
        if (item.getItemId() == R.id.submit) {
            String number = edtNumber.getText().toString();
            JSONArray positions = new JSONArray();
            for (ImageView imageView : positionViews) {
                if (imageView.isSelected()) {
                    // Tags go in positionViews order (st, then amc, aml and so on), not in the
                    // order they were tapped.
                    positions.put(imageView.getTag());
                }
            }
            View view = findViewById(android.R.id.content);
            assert view != null;
            if (TextUtils.isEmpty(number)) {
                Snackbar.make(view, "请填写球衣号码", Snackbar.LENGTH_LONG).show();
            } else if (positions.length() == 0) {
                Snackbar.make(view, "请选择球员位置", Snackbar.LENGTH_LONG).show();
            } else {
                submitPlayerInfo(number, positions);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitPlayerInfo(String number, JSONArray positions) {

        // player.getPlayer_id() must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException; player must also be non-null here.
        APITeamRequest.editPlayerInfo(mContext, teamId,
            Integer.parseInt(player.getPlayer_id()), number, positions,
            new PlayerPositionSaveCallback(this));
    }

    private void setupStatusBar() {

        // Read-only mode hides the number field but still shows the selection.
        if (!editable) {
            edtNumber.setVisibility(View.GONE);
        }
        // 初始化球员在球场上的布局
        int margin = (int) getResources().getDimension(R.dimen.margin_court_position);
        // The height comes from SystemUtil.getHeightPxByRatio, given the margin on each side and
        // the 475 by 735 proportions, and is written back to the court layout.
        int court_height = SystemUtil.getHeightPxByRatio(mContext, margin, margin, 475, 735);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutCourt.getLayoutParams();
        params.height = court_height;
        layoutCourt.setLayoutParams(params);

        if (player != null) {
            positionViews.add(st);
            positionViews.add(amc);
            positionViews.add(aml);
            positionViews.add(amr);
            positionViews.add(mc);
            positionViews.add(mr);
            positionViews.add(ml);
            positionViews.add(dmc);
            positionViews.add(dl);
            positionViews.add(dr);
            positionViews.add(dc);
            positionViews.add(wbl);
            positionViews.add(wbr);
            positionViews.add(gk);

            List<String> positions = player.getPositions();
            String standardPosition = player.getPosition();
            // The list wins over the string when both exist, and the number is filled in only when
            // at least one of them is present.
            if (positions != null || standardPosition != null) {

                if (positions != null) {
                    for (String resTag : positions) {
                        selectPosition(resTag);
                    }
                } else { // 位置标识为字符串，逗号分隔
                    // For example, "ST,GK" selects the ST and GK icons; entries are not trimmed,
                    // so " GK" matches no view.
                    String[] arrayPosition = standardPosition.split(",");
                    for (String resTag : arrayPosition) {
                        selectPosition(resTag);
                    }
                }
                edtNumber.setText(player.getNumber());
            }
        }
    }

    private void selectPosition(String resTag) {
        ImageView imageView;
        String packageName = getPackageName();
        // Turns the name into an id at runtime; a name with no view behind it leaves imageView
        // null, and the null check skips it.
        int resId = getResources().getIdentifier(resTag, "id", packageName);
        imageView = (ImageView) findViewById(resId);
        if (imageView != null) {
            imageView.setSelected(true);
        }
    }
}
