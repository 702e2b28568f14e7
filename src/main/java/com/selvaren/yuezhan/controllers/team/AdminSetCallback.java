/*
 * Finishes a request to make a player an admin, started by AdminToggleClickListener. Both outcomes
 * close the progress dialog. On success the player's admin flag is set and the list redraws. On
 * failure an error dialog appears and the player stays unchanged.
 */
package com.selvaren.yuezhan.controllers.team;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class AdminSetCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final AdminToggleClickListener parent;

    final MaterialDialog dialog;

    AdminSetCallback(AdminToggleClickListener parent, MaterialDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object tag, Object json) {
        // Dismissed first on both paths, so the spinner closes whatever the result.
        dialog.dismiss();
        parent.player.setIs_admin(true);
        parent.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object tag, Object json) {
        dialog.dismiss();
        SystemUtil.showFailureDialog(parent.adapter.activity.mContext, json);
    }
}
