/*
 * Entry screen that offers WeChat login or a switch to account login. Clicking WeChat sets
 * progressDialog and shareApi on this activity and starts authorization. WeiXinAuthListener then
 * calls loginWithOpenId, which passes the server reply to a WeiXinLoginCallback.
 * navigateAfterLogin goes to the main tabs when a city is stored, and otherwise opens the city
 * picker. A RESULT_OK from the picker also leads to the main tabs through onActivityResult.
 */
package com.selvaren.yuezhan.controllers.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.activity.CitySelectorActivity;
import com.selvaren.yuezhan.service.APIPublicRequest;
import com.selvaren.yuezhan.service.APIUserRequest;
import com.selvaren.yuezhan.utils.Pref;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

public class WeiXinLoginActivity extends YZBaseFragmentActivity {

    @Bind(R.id.tvWeChatLogin) TextView tvWeChatLogin;
    @Bind(R.id.tvDefaultLogin) TextView tvDefaultLogin;
    @Bind(R.id.tvVersion) TextView tvVersion;

    UMShareAPI shareApi;
    MaterialDialog progressDialog;

    @Override protected void bindParam(Bundle extras) {}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_xin_login);
        ButterKnife.bind(this);
        // The label shows the result of SystemUtil.getVersionCode with a leading v.
        tvVersion.setText(String.format("v%s", SystemUtil.getVersionCode(mContext)));
        bindListeners();
    }

    @Override protected void onResume() {
        super.onResume();
        // Any progress dialog still open from the WeChat flow is closed whenever this screen
        // resumes.
        if (progressDialog != null) progressDialog.dismiss();
    }

    private void bindListeners() {
        tvWeChatLogin.setOnClickListener(new WeiXinLoginClickListener(this));
        tvDefaultLogin.setOnClickListener(new WeiXinToLoginClickListener(this));
    }

    final void loginWithOpenId(Map<String, String> data) {
        // The authorization dialog is closed before a login dialog takes its place in the same
        // field, so only one is shown.
        SystemUtil.dismissMtrlDialog(progressDialog);
        progressDialog = SystemUtil.showMtrlProgress(mContext, null, getString(R.string.hud_login));
        // The openid and access_token come from the authorization map, and the whole map also goes
        // to the callback.
        APIUserRequest.login(mContext, 2, data.get("openid"), data.get("access_token"), new WeiXinLoginCallback(this, data));
    }

    final void fetchRongUserToken() {
        APIPublicRequest.getRongUserToken(mContext, new RongTokenCallback2(this));
    }

    final void navigateAfterLogin() {
        int cityId = Pref.getInt("city.cityId", mContext);
        // Only a cityId above 0 counts as chosen. Otherwise the picker opens with the SELECT_CITY
        // request code, and onActivityResult finishes the route.
        if (cityId > 0) goToMainTab();
        else CitySelectorActivity.startInstance(mContext, Constants.RequestCode.SELECT_CITY.ordinal(), true);
    }

    private void goToMainTab() {
        Intent intent = new Intent(mContext, MainTabActivity.class);
        // NEW_TASK with CLEAR_TASK clears the task, so the login screens are gone from the back
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to UMShareAPI so it can deliver the authorization
        // callbacks.
        shareApi.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the city picker continues to the main tabs, so a cancelled pick
        // stays on this screen.
        if (requestCode == Constants.RequestCode.SELECT_CITY.ordinal() && resultCode == RESULT_OK) goToMainTab();
    }
}
