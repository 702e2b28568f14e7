/*
 * A team's QR code (GET team/{id}/qrcode): the image of the join link, which another user scans
 * from the team list to join at once, and the time it expires.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.service.APITeamRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

/**
 * Shows one team's QR code fetched from the server; the team comes from the "teamId" extra.
 */
public class TeamQrCodeActivity extends YZBaseFragmentActivity {

    /**
     * Stays 0 when no bundle is passed, and that 0 is then used in the request.
     */
    int teamId;
    SimpleDraweeView ivQrCode;
    TextView tvTime;

    /**
     * The "teamId" key must match what bindParam reads.
     */
    public static void startInstance(Context context, int teamId) {
        Intent intent = new Intent(context, TeamQrCodeActivity.class);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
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
        setContentView(R.layout.activity_team_qr_code);
        SystemUtil.setToolbar(this, R.string.title_team_qr_code);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The views are looked up before the request starts, so they exist by the time a reply
        // arrives.
        ivQrCode = (SimpleDraweeView) findViewById(R.id.ivQrCode);
        tvTime = (TextView) findViewById(R.id.tvQrCodeTime);
        // The progress dialog from showMtrlProgress is created first and handed to QrCodeCallback
        // together with this activity.
        APITeamRequest.getQrcode(mContext, teamId, new QrCodeCallback(this, SystemUtil.showMtrlProgress(mContext)));
    }
}
