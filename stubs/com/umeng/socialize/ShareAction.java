/*
 * Stand-in for Umeng social's ShareAction (SDK not served by any Maven registry); not the real
 * library. No QQ or WeChat app can be reached here, so share() hands the content to the chosen
 * platform only by recording it (ShareAction.shared, newest last) and reports the result to the
 * UMShareListener on the main thread: onResult when there is something to share, onError when the
 * content has neither title, text nor link, or no platform was set. open() shows the share board
 * as a list dialog of the display list; picking an entry shares that entry's content.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    /** One finished share: the platform and the content it carried. */
    public static final class Shared {
        public final SHARE_MEDIA platform;
        public final ShareContent content;

        Shared(SHARE_MEDIA platform, ShareContent content) {
            this.platform = platform;
            this.content = content;
        }
    }

    /** Every share made in this process, oldest first. */
    public static final List<Shared> shared = Collections.synchronizedList(new ArrayList<Shared>());

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private final ShareContent content = new ShareContent();
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareContent[] contentList = new ShareContent[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        content.mTitle = title;
        return this;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        content.mTargetUrl = url;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setContentList(ShareContent... contents) {
        contentList = contents;
        return this;
    }

    /** Shares the content built with the with* calls to the platform set with setPlatform. */
    public void share() {
        deliver(platform, content);
    }

    /** Shows the share board: one row per platform of the display list. */
    public void open() {
        String[] labels = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            labels[i] = label(displayList[i]);
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA picked = displayList[which];
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(label(picked), picked), picked);
                        }
                        deliver(picked, which < contentList.length ? contentList[which] : content);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onCancel(platform);
                        }
                    }
                })
                .show();
    }

    private void deliver(final SHARE_MEDIA target, final ShareContent what) {
        final boolean empty = what == null
                || (TextUtils.isEmpty(what.mTitle) && TextUtils.isEmpty(what.mText) && TextUtils.isEmpty(what.mTargetUrl));
        if (target != null && !empty) {
            shared.add(new Shared(target, what));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (target == null) {
                    callback.onError(null, new IllegalStateException("no platform"));
                } else if (empty) {
                    callback.onError(target, new IllegalArgumentException("nothing to share"));
                } else {
                    callback.onResult(target);
                }
            }
        });
    }

    private static String label(SHARE_MEDIA media) {
        switch (media) {
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            default:
                return media.name();
        }
    }
}
