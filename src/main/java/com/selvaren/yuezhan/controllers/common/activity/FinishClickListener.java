/*
 * Closes the preview activity when a page is tapped, reaching it through the pager adapter's
 * activity field.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PreviewActivity.PreviewPagerAdapter adapter;

    FinishClickListener(PreviewActivity.PreviewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.finish();
    }
}
