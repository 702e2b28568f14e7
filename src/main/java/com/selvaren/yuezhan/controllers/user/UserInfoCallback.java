package com.selvaren.yuezhan.controllers.user;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.user.User;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

/**
 * Receives the viewed user's info for PlayerMainFragment: stores it and rebuilds the list.
 */
class UserInfoCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final PlayerMainFragment fragment;
    final MaterialDialog dialog;

    UserInfoCallback(PlayerMainFragment fragment, MaterialDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object tag, Object data) {
        if (dialog != null)
            dialog.dismiss();
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (data != null) {
            JSONObject userObj = ((JSONObject) data).optJSONObject("user");
            fragment.user = YZGson.getInstance().fromJson(userObj.toString(), User.class);
            fragment.buildItems();
            // The "me" menu depends on the loaded user, so the menu is built again now.
            if (fragment.getActivity() != null)
                fragment.getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onFailure(Object tag, Object data) {
        if (dialog != null)
            dialog.dismiss();
        fragment.swipeRefreshLayout.setRefreshing(false);
        SystemUtil.showFailureDialog(fragment.mContext, data);
    }
}
