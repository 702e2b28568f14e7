/*
 * Handles a tap on one cell of the status editor's photo grid. Before anything opens it stores the
 * tapped position in the activity's selectedPosition. A cell that already holds a picture gets a
 * source dialog handled by PicSourceDialogListener. The trailing add cell opens the multi-image
 * picker for the free slots.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

class AddPicClickListener implements View.OnClickListener {

    final CreateStatusActivity.AddPicAdapter adapter;
    final int position;

    AddPicClickListener(CreateStatusActivity.AddPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedPosition = position;
        // A position below picList.size() is an existing picture, and equality means the add cell
        // just past the last one. Example: with 3 pictures, positions 0 to 2 show the dialog and
        // position 3 opens the picker.
        if (adapter.activity.picList.size() - position != 0) {
            new AlertDialog.Builder(adapter.activity.mContext)
                    // Set the dialog title
                    .setTitle("上传照片")
                    .setItems(R.array.choose_add_way_second, new PicSourceDialogListener(AddPicClickListener.this))
                            // Set the action buttons
                    .setNegativeButton(R.string.button_cancel, null)
                    .show();
        } else {
            // The picker may return up to maxPicCount minus the current count. If maxPicCount were
            // 9 with 3 pictures, 6 more could be chosen.
            Intent intent = new Intent(adapter.activity.mContext, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            // 最大可选择图片数量
            intent.putExtra("max_select_count", adapter.activity.maxPicCount - adapter.activity.picList.size());
            intent.putExtra("select_count_mode", 1);
            adapter.activity.startActivityForResult(intent, Constants.RequestCode.REQUEST_IMAGE.ordinal());

        }
    }
}
