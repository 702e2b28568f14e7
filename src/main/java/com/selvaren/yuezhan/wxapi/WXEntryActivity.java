/*
 * An activity with no code of its own, so all of its behaviour comes from WXCallbackActivity.
 */
package com.selvaren.yuezhan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
