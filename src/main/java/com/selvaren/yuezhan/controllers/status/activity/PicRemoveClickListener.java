/*
 * Removes the picture at its cell's position from the editor's parallel lists, then lets the
 * activity redraw the grid.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.view.View;

class PicRemoveClickListener implements View.OnClickListener {

    final CreateStatusActivity.AddPicAdapter adapter;
    final int position;

    PicRemoveClickListener(CreateStatusActivity.AddPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // picFiles is removed unconditionally, but picList and picUrls are checked first. picUrls
        // can be shorter than the other lists, so its index is checked against its size.
        adapter.activity.picFiles.remove(position);
        if (adapter.activity.picList.get(position) != null) {
            adapter.activity.picList.remove(position);
        }
        if (adapter.activity.picUrls.size() > position) {
            adapter.activity.picUrls.remove(position);
        }

        adapter.activity.picItemChange();
    }
}
