/*
 * Combined login and registration screen: a two-page pager holds a login form at position 0 and a
 * registration form at position 1, each backed by a holder whose fields the activity reads.
 * doLogin and doRegister validate the holder inputs, show a progress dialog and hand it to a
 * service call whose callback also receives this activity. routeAfterLogin opens the main tabs
 * when a city is stored and otherwise starts the city selector, whose RESULT_OK reply also opens
 * the main tabs. onPause stops any SMS countdown and resets the get-code label.
 */
package com.selvaren.yuezhan.controllers.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.activity.CitySelectorActivity;
import com.selvaren.yuezhan.controllers.common.activity.WebViewActivity;
import com.selvaren.yuezhan.customview.YzViewPager;
import com.selvaren.yuezhan.service.APIPublicRequest;
import com.selvaren.yuezhan.service.APIUserRequest;
import com.selvaren.yuezhan.utils.Pref;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.selvaren.yuezhan.utils.ViewPagerScroller;
import com.umeng.socialize.UMShareAPI;

public class LoginActivity extends YZBaseFragmentActivity {

    /**
     * Set by AdAdapter.getView each time a page is created, so each is null until the pager has
     * built that page and points at the newest inflated page after that.
     */
    AdAdapter.LoginHolder    loginHolder;
    AdAdapter.RegisterHolder registerHolder;

    @Bind(R.id.btnLoginOrRegister)
    Button       mBtnLoginRegister;
    @Bind(R.id.vPager)
    YzViewPager  mVPager;
    @Bind(R.id.tvRegisterAndLogin)
    TextView     mTvRgOrLogin;
    @Bind(R.id.layout_register_hint)
    LinearLayout layoutRegister;
    @Bind(R.id.layout_login_hint)
    LinearLayout layoutLogin;
    @Bind(R.id.tv_forget_password)
    TextView     tvForgetPassword;
    @Bind(R.id.tv_agreement)
    TextView     tvRegisterAgreement;

    /**
     * SMS countdown state; onPause cancels the timer and puts the seconds back to 59.
     */
    CountDownTimer smsTimer;
    private        int           smsCountdownSeconds = 59;
    protected      ProgressDialog mPd;
    private        UMShareAPI    shareApi;

    @OnClick(R.id.tv_forget_password)
    void onForgetPasswordClick() {
        startActivity(new Intent(mContext, ForgetPasActivity.class));
    }

    @OnClick(R.id.tv_agreement)
    void onRegisterAgreementClick() {
        WebViewActivity.startInstance(this, Constants.App.URL_AGREEMENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_login);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));
        // Initialises SMSSDK in onCreate, before the pager pages are created.
        SMSSDK.initSDK(mContext, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, hence the check.
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.app_name));
        }
        // initViewPager runs before bindListener, so the page-change listener is added to a pager
        // that already has its adapter.
        initViewPager();
        bindListener();
    }

    private void initViewPager() {
        mVPager.setAdapter(new AdAdapter());
        ViewPagerScroller pagerScroller = new ViewPagerScroller(mContext);
        // Gives page switches a scroll duration of 1000, applied to mVPager by
        // initViewPagerScroll.
        pagerScroller.setScrollDuration(1000);
        pagerScroller.initViewPagerScroll(mVPager);
    }

    @Override
    protected void bindParam(Bundle bundle) {

    }

    protected void bindListener() {
        mTvRgOrLogin.setOnClickListener(new LoginRegisterTabToggleListener(this));
        mVPager.addOnPageChangeListener(new LoginPageChangeListener(this));
        mBtnLoginRegister.setOnClickListener(new LoginButtonClickListener(this));
    }

    //注册操作
    final void doRegister() {
        // Reads registerHolder, so the register page must have been built by the pager first; a
        // null holder throws here.
        String pho = registerHolder.edtPhone.getText().toString();
        String qr = registerHolder.edtQrCode.getText().toString();
        String pw = registerHolder.edtPw.getText().toString();
        // The phone must be exactly 11 characters, so a 10-character entry fails.
        if (pho.equals("") || pho.length() != 11) {
            Snackbar.make(mBtnLoginRegister, R.string.error_phone, 0).show();
            return;
        }
        // Codes shorter than 4 characters are rejected, e.g. 123 fails and 1234 passes; longer
        // codes are allowed.
        if ("".equals(qr) || qr.length() < 4) {
            Snackbar.make(mBtnLoginRegister, "请输入正确验证码", 0).show();
            return;
        }
        if (TextUtils.isEmpty(pw)) {
            Snackbar.make(mBtnLoginRegister, "请输入正确密码", 0).show();
            return;
        } else {
            // A new dialog is shown on every valid submit and handed to the callback together with
            // this activity.
            MaterialDialog loadingDialog = SystemUtil.showMtrlProgress(mContext);

            // Sends StringUtil.getMD5 of the password rather than the raw text; the nickname is
            // passed without any check, so it may be empty.
            APIUserRequest.register(mContext, pho, qr, StringUtil.getMD5(pw),
                    registerHolder.etNickname.getText().toString(), new
                            LoginResultCallback(this, loadingDialog));
        }
    }

    //普通登录
    final void doLogin() {
        String pho = loginHolder.edtPhone.getText().toString();
        String pw = loginHolder.edtPw.getText().toString();
        if (pho.equals("") || pho.length() != 11) {
            Snackbar.make(mBtnLoginRegister, R.string.error_phone, 0).show();
            return;
        }
        if (TextUtils.isEmpty(pw)) {
            Snackbar.make(mBtnLoginRegister, "请输入正确密码", 0).show();
            return;
        } else {
            MaterialDialog waitDialog = SystemUtil.showMtrlProgress(mContext);

            // The password goes through StringUtil.getMD5, as in doRegister.
            APIUserRequest.login(mContext, 1,
                    pho, StringUtil.getMD5(pw), new LoginCompleteCallback(this,
                            waitDialog));
        }
    }

    /**
     * Has package access and no caller in this class; the token result is delivered to
     * RongTokenCallback along with this activity.
     */
    final void fetchRongToken() {
        APIPublicRequest.getRongUserToken(mContext, new RongTokenCallback(this));
    }

    final void routeAfterLogin() {
        // A stored city id above 0 counts as chosen; otherwise the selector is started for a
        // result with the SELECT_CITY ordinal as the request code.
        if (Pref.getInt("city.cityId", mContext) > 0) {
            openMainTab();
        } else {
            CitySelectorActivity.startInstance(mContext,
                    Constants.RequestCode.SELECT_CITY.ordinal(),
                    true);
        }
    }

    private void openMainTab() {
        Intent intent = new Intent(mContext, MainTabActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so Back from the main tabs does not
        // return to this login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mPd != null) {
            mPd.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used in routeAfterLogin; cancelling the selector leaves the
        // user on this screen.
        if (requestCode == Constants.RequestCode.SELECT_CITY.ordinal()
                && resultCode == RESULT_OK) {
            openMainTab();
        }
    }

    /**
     * Pages are built fresh on each getView: convertView is ignored, and building a page replaces
     * the matching holder field in the activity.
     */
    protected class AdAdapter extends RecyclingPagerAdapter {
        final LoginActivity activity = LoginActivity.this;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Position 0 is the login page; any other position, which can only be 1 given
            // getCount, is registration.
            if (position == 0) {
                view = getLayoutInflater().inflate(R.layout.ly_login_edt, null);
                loginHolder = new LoginHolder(view);
            } else {
                view = getLayoutInflater().inflate(R.layout.activity_register,
                        null);
                registerHolder = new RegisterHolder(view);
            }
            return view;
        }

        @Override
        public int getCount() {
            return 2;
        }

        protected class LoginHolder {
            final AdAdapter adapter = AdAdapter.this;
            @Bind(R.id.edtPhoneForLogin)
            EditText edtPhone;
            @Bind(R.id.edtPassWordForLogin)
            EditText edtPw;
            @Bind(R.id.setPasStat)
            View     pwSee;

            LoginHolder(View view) {
                // Binds this holder's fields to the inflated page first, because pwSee must be set
                // before its listener is attached.
                ButterKnife.bind(this, view);
                pwSee.setOnClickListener(new LoginPasswordVisibilityListener(this, AdAdapter
                        .this));

            }
        }

        protected class RegisterHolder {
            final AdAdapter adapter = AdAdapter.this;

            @Bind(R.id.etPhoneForRegRegPhone)
            EditText    edtPhone;
            @Bind(R.id.TvGetSmsCodeRegPhone)
            TextView    tvGetSms;
            @Bind(R.id.etInputCodeRegPhone)
            EditText    edtQrCode;
            @Bind(R.id.edtSetPassWord)
            EditText    edtPw;
            @Bind(R.id.setPasStat)
            View        pwSee;
            @Bind(R.id.tv_user_nickname)
            EditText etNickname;

            RegisterHolder(View view) {
                ButterKnife.bind(this, view);
                pwSee.setOnClickListener(new RegisterPasswordVisibilityListener(this, AdAdapter
                        .this));
                // The get-code view is wired here, since it only exists once the register page has
                // been built.
                tvGetSms.setOnClickListener(new SendSmsCodeClickListener(this, AdAdapter.this));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a running countdown when the screen leaves the foreground, then restores the
        // get-code label and the counter to 59; both resets are skipped if the register page was
        // never built.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        if (registerHolder != null) {
            registerHolder.tvGetSms.setText(getString(R.string.get_yz_code));
            smsCountdownSeconds = 59;
        }
    }
}
