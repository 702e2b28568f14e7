/*
 * On tap, opens the photo preview with the adapter's whole photo list, the tapped index and both
 * URL suffixes, reading the list at tap time.
 */
package com.selvaren.yuezhan.controllers.status.adapter;

import android.view.View;

import com.selvaren.yuezhan.controllers.common.activity.PreviewActivity;

class PhotoClickListener implements View.OnClickListener {
    final StatusPhotosAdapter adapter;
    final int position;

    PhotoClickListener(StatusPhotosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PreviewActivity.startInstance(adapter.context, adapter.photos, position,
                adapter.thumbnailSuffix, adapter.bigSuffix);
    }
}
