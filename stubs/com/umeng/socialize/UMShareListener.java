/*
 * Stand-in for Umeng social's share result listener (SDK not served by any Maven registry); not the
 * real library. ShareAction reports each share's outcome to it on the main thread.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
