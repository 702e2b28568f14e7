/*
 * Stand-in for Umeng social's ShareContent (SDK not served by any Maven registry); not the real
 * library. The plain fields of one share: title, text, image and link.
 */
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {
    public String mTitle;
    public String mText;
    public UMImage mMedia;
    public String mTargetUrl;
}
