/*
 * Stand-in for Umeng social's UMImage (SDK not served by any Maven registry); not the real library.
 * Holds the image URL a share carries.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
