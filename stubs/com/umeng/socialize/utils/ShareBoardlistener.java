/*
 * Stand-in for Umeng social's ShareBoardlistener (SDK not served by any Maven registry); not the
 * real library. Told which entry of the share board was picked.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
