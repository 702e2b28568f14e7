/*
 * Handles the choice in the source dialog shown for an existing picture cell. Item 0 opens the
 * image picker limited to one pick. Item 1 asks the activity to take a photo for the tapped
 * position.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvaren.yuezhan.Constants;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

class PicSourceDialogListener implements DialogInterface.OnClickListener {

    final AddPicClickListener parent;

    PicSourceDialogListener(AddPicClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Only one image is picked because a single cell is the target. AddPicClickListener
            // set selectedPosition before this dialog appeared.
            Intent intent = new Intent(parent.adapter.activity.mContext, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            // 最大可选择图片数量
            intent.putExtra("max_select_count", 1);
            intent.putExtra("select_count_mode", 1);
            parent.adapter.activity.startActivityForResult(intent, Constants.RequestCode.REQUEST_IMAGE.ordinal());
        } else if (which == 1) {
            parent.adapter.activity.takePhoto(parent.position);
        }
    }
}
