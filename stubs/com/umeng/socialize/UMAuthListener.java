/*
 * Stand-in for Umeng social's sign-in listener (SDK not served by any Maven registry); not the
 * real library. Called on the main thread with the outcome of UMShareAPI.doOauthVerify.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    /**
     * Sign-in succeeded; data holds at least "openid" and "access_token".
     */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable error);

    void onCancel(SHARE_MEDIA platform, int action);
}
