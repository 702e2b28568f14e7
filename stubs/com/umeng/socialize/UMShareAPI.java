/*
 * Stand-in for Umeng social's UMShareAPI, used for WeChat sign-in (SDK not served by any Maven
 * registry); not the real library. doOauthVerify for WEIXIN signs in at the stand-in server
 * (POST <server>stub/wechat/authorize) instead of opening the WeChat app. The openid the server
 * gives is kept in the app's SharedPreferences file "umeng_stub" and sent again next time, so a
 * returning user on this device gets the same WeChat identity and keeps their account.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import backend.StubHttp;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class UMShareAPI {

    private static final String PREFS = "umeng_stub";
    private static final String KEY_WECHAT_OPENID = "wechat_openid";
    /** Action code reported for a sign-in (authorization). */
    private static final int ACTION_AUTHORIZE = 0;

    private static UMShareAPI instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context;
    }

    /**
     * The one instance for the application of context.
     */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Signs in with platform. Only WEIXIN is offered; other platforms get onError. The answer
     * comes to listener on the main thread: onComplete with a map of the server's answer ("openid",
     * "access_token" and any other text fields), or onError when the server can't be reached or
     * refuses.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (platform != SHARE_MEDIA.WEIXIN) {
            mainHandler.post(new ErrorTask(listener, platform,
                    new UnsupportedOperationException("sign-in with " + platform + " is not offered")));
            return;
        }
        new Thread(new WeChatAuthorizeTask(this, listener), "UMShareAPI-auth").start();
    }

    /**
     * The real SDK takes the WeChat app's answer here. The stand-in sign-in never leaves the app,
     * so no answer is pending and there is nothing to do.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Background part of the WeChat sign-in: one POST, then the outcome goes to the main thread.
     */
    private static final class WeChatAuthorizeTask implements Runnable {
        private final UMShareAPI api;
        private final UMAuthListener listener;

        WeChatAuthorizeTask(UMShareAPI api, UMAuthListener listener) {
            this.api = api;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                JSONObject body = new JSONObject();
                String knownOpenId = api.prefs().getString(KEY_WECHAT_OPENID, null);
                if (knownOpenId != null && !knownOpenId.isEmpty()) {
                    body.put("openid", knownOpenId);
                }
                JSONObject answer = StubHttp.post("stub/wechat/authorize", body);
                String openId = answer.optString("openid", "");
                String accessToken = answer.optString("access_token", "");
                if (openId.isEmpty() || accessToken.isEmpty()) {
                    throw new IOException("sign-in answer lacks openid or access_token");
                }
                api.prefs().edit().putString(KEY_WECHAT_OPENID, openId).commit();
                Map<String, String> data = new HashMap<>();
                Iterator<String> keys = answer.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = answer.opt(key);
                    if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                        data.put(key, String.valueOf(value));
                    }
                }
                api.mainHandler.post(new CompleteTask(listener, data));
            } catch (IOException | JSONException e) {
                api.mainHandler.post(new ErrorTask(listener, SHARE_MEDIA.WEIXIN, e));
            }
        }
    }

    private static final class CompleteTask implements Runnable {
        private final UMAuthListener listener;
        private final Map<String, String> data;

        CompleteTask(UMAuthListener listener, Map<String, String> data) {
            this.listener = listener;
            this.data = data;
        }

        @Override
        public void run() {
            listener.onComplete(SHARE_MEDIA.WEIXIN, ACTION_AUTHORIZE, data);
        }
    }

    private static final class ErrorTask implements Runnable {
        private final UMAuthListener listener;
        private final SHARE_MEDIA platform;
        private final Throwable error;

        ErrorTask(UMAuthListener listener, SHARE_MEDIA platform, Throwable error) {
            this.listener = listener;
            this.platform = platform;
            this.error = error;
        }

        @Override
        public void run() {
            listener.onError(platform, ACTION_AUTHORIZE, error);
        }
    }
}
