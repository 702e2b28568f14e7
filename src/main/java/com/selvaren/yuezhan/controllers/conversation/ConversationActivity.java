package com.selvaren.yuezhan.controllers.conversation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.YuezhanApplication;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ConversationActivity extends YZBaseFragmentActivity {

    private Conversation.ConversationType conversationType;

    private String targetId, targetIds, title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        YuezhanApplication application = (YuezhanApplication) getApplicationContext();
        if(application.isMainActivityRunning()){
            parseIntentData(getIntent());
            setTitle(title);
            RongIM.setConversationBehaviorListener(new ConversationListener());
            application.isRestart = false;
        }else{
            // The intent data is stored on the application before finish(), so it is not lost
            // together with this activity.
            application.setLastPushMessageIntentData(getIntent().getData());
            application.startMainActivity();
            finish();
        }
    }

    @Override
    protected void bindParam(Bundle savedInstanceState) {

    }

    /**
     * 从Intent的数据中读取 targetId、targetIds、title 和会话类型，并设置会话界面的Uri.
     */
    private void parseIntentData(Intent intent) {

        targetId = intent.getData().getQueryParameter("targetId");
        targetIds = intent.getData().getQueryParameter("targetIds");
        title = intent.getData().getQueryParameter("title");

        // The last path segment names the type: a path ending in "private" becomes PRIVATE for
        // valueOf. A segment that matches no constant makes valueOf throw
        // IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));

        setConversationUri(conversationType, targetId);
    }

    private void setConversationUri(Conversation.ConversationType conversationType, String targetId) {
        Uri uri;
        uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();

        // The fragment comes from the layout set in onCreate, so this must run after
        // setContentView.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        fragment.setUri(uri);
    }


}
