/*
 * Finishes a request to remove a player's admin role. Both outcomes close the progress dialog. On
 * success the player's admin flag is cleared and the list redraws. On failure an error dialog
 * appears and the player keeps the role locally.
 */
package com.selvaren.yuezhan.controllers.team;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class AdminUnsetCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final AdminToggleClickListener parent;

    final MaterialDialog dialog;

    AdminUnsetCallback(AdminToggleClickListener parent, MaterialDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object tag, Object json) {
        dialog.dismiss();
        parent.player.setIs_admin(false);
        parent.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object tag, Object json) {
        dialog.dismiss();
        SystemUtil.showFailureDialog(parent.adapter.activity.mContext, json);
    }
}
