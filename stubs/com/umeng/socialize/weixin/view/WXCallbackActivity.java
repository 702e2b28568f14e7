/*
 * Stand-in for Umeng social's WeChat callback activity (SDK not served by any Maven registry); not
 * the real library. The real one receives the WeChat app's answer; the stand-in sign-in
 * (UMShareAPI) never leaves the app, so this activity has nothing to receive and closes at once
 * if it is started.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
