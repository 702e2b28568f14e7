/*
 * Stand-in for Umeng social's platform enum (SDK not served by any Maven registry); not the real
 * library. Holds the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
