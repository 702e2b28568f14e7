/*
 * The private conversations of the signed-in user (opened from the message tab's chat action): hosts
 * ConversationListStaticFragment under the action bar.
 */
package com.selvaren.yuezhan.controllers.conversation;

import android.os.Bundle;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.utils.SystemUtil;

public class ConversationListActivity extends YZBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        SystemUtil.setToolbar(this, R.string.title_conversation_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void bindParam(Bundle savedInstanceState) {

    }

    /** The list shown by this screen. */
    public ConversationListStaticFragment getListFragment() {
        return (ConversationListStaticFragment) getSupportFragmentManager().findFragmentById(R.id.conversation_list);
    }
}
