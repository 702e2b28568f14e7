/*
 * Base activity that gives its subclasses swipe-back, portrait orientation, slide open and close
 * animations, a status bar color and per-page analytics. onCreate hands the intent extras to the
 * subclass's bindParam while still inside super.onCreate, before the subclass's own onCreate code
 * runs. When pressBackToExit is on, the first back press sets exitPending and shows a toast.
 * ExitToastCallback clears exitPending when the toast is dismissed, and a second press before then
 * ends the process. onResume clears the application's touchHome flag, which HomeWatcherReceiver
 * sets.
 */
package com.selvaren.yuezhan.controllers.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.YuezhanApplication;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unused")
public abstract class YZBaseFragmentActivity extends AppCompatActivity {
    public Context mContext;
    /**
     * Off by default and reset in each onCreate. Subclasses turn it on with setPressBackToExit.
     */
    private boolean pressBackToExit;
    private YuezhanApplication app=null;
    protected abstract void bindParam(Bundle savedInstanceState);
    /**
     * Null while no exit toast is showing. It is package-visible so ExitToastCallback can reset
     * it, and while it is non-null the next back press exits.
     */
    AtomicBoolean exitPending;
    OnKeyboardChangeListener keyboardChangeListener;

    protected interface OnKeyboardChangeListener{
        void onShowKeyboard();
        void onHideKeyboard();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        // Only a fresh start plays the opening animation. A restored activity does not.
        if (savedInstanceState == null) {
            overridePendingTransition(R.anim.open_entry_from_right,R.anim.open_exit_fade_out);
        }
        this.mContext = this;
        pressBackToExit = false;
        // bindParam receives null when the intent carries no extras.
        bindParam(getIntent().getExtras());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setupStatusBar();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing animation replaces the default one.
        overridePendingTransition(R.anim.close_entry_fade_in, R.anim.close_exit_to_right);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupStatusBar() {
        // Status bar coloring needs Lollipop. System bar backgrounds must be drawn and
        // translucency cleared for setStatusBarColor to take effect.
        if (SystemUtil.isAndroid5()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.actionbar_bg_color_dark));
        }
    }
    public void setPressBackToExit(boolean pressBackToExit) {
        this.pressBackToExit = pressBackToExit;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True means the key is consumed. Keys other than back, or back while the feature is off,
        // take super's result.
        boolean result = true;
        // 连按两次BACK键退出
        if (keyCode == KeyEvent.KEYCODE_BACK && pressBackToExit) {
            // The first press arms the exit and shows the toast. The callback nulls exitPending on
            // dismissal, which closes the window for the second press.
            if (exitPending == null) {
                exitPending = new AtomicBoolean(true);
                SystemUtil.showToast(mContext, R.string.press_again_exit,
                        new ExitToastCallback(this));
            } else {
                // A second press while the toast is up unregisters the home-key receiver, then
                // System.exit(0) ends the whole process, not just this activity.
                if(app==null) app =(YuezhanApplication)getApplicationContext();
                app.unregisterHomeKeyReceiver();
                System.exit(0);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 处理Home键，这里作为Finish处理
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up button finishes the activity, but the return value still comes
            // from super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().toString());

        // 从后台返回时清除Home键标记
        if(app==null) app =(YuezhanApplication)getApplicationContext();
        if(app.touchHome){
            app.touchHome=false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().toString());

    }


    /**
     * 通过反射机制，获取到当前安卓设备状态栏的高度。
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Looks up the platform's internal status_bar_height resource id by reflection and
            // converts it to pixels. Any failure is printed and 0 is returned.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
