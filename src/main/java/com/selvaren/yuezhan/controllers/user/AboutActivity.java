/*
 * Shows the app's version name through about_version_pattern under a toolbar with an up arrow, and
 * routes taps on the feedback row to AboutFeedbackClickListener.
 */
package com.selvaren.yuezhan.controllers.user;

import android.os.Bundle;
import android.widget.TextView;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.selvaren.yuezhan.utils.Utils;

/**
 * 关于: the app's name and version, and the way to the feedback screen (AboutFeedbackClickListener).
 */
public class AboutActivity extends YZBaseFragmentActivity {

    /**
     * No extras are read.
     */
    @Override
    protected void bindParam(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        SystemUtil.setToolbar(this, R.string.title_about);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView tvVersion = (TextView) findViewById(R.id.tvVersionAbout);
        // The version name from Utils.getVersionName fills the pattern's placeholder.
        tvVersion.setText(getString(R.string.about_version_pattern, Utils.getVersionName(mContext)));
        findViewById(R.id.lyFeedbackAbout).setOnClickListener(new AboutFeedbackClickListener(this));
    }
}
