/*
 * Opens PreviewActivity with the adapter's URL list, starting at the page the pager currently
 * shows. Adapters built from a JSONArray have no urlList, so clicks on them do nothing.
 */
package com.selvaren.yuezhan.utils;

import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.controllers.common.activity.PreviewActivity;

class ImagePreviewClickListener implements View.OnClickListener {

    final ViewPagerAdapter adapter;

    ImagePreviewClickListener(ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.urlList != null) {
            Intent intent = new Intent(adapter.context, PreviewActivity.class);
            intent.putStringArrayListExtra("urls", adapter.urlList);
            // The same constructor sets viewPager and urlList, so a non-null list means the pager
            // is set too.
            intent.putExtra("initPosition", adapter.viewPager.getCurrentItem());
            adapter.context.startActivity(intent);
        }
    }
}
