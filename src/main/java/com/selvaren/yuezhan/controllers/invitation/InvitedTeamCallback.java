package com.selvaren.yuezhan.controllers.invitation;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

/**
 * The invited team of a private invitation ({"team"}), shown by name on the create form.
 */
class InvitedTeamCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final CreateInvitationActivity activity;

    InvitedTeamCallback(CreateInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object requestCode, Object result) {
        JSONObject teamObject = result == null ? null : ((JSONObject) result).optJSONObject("team");
        if (teamObject != null) {
            activity.invitedTeam = YZGson.getInstance().fromJson(teamObject.toString(), Team.class);
            activity.refreshForm();
        }
    }

    @Override
    public void onFailure(Object requestCode, Object result) {
        SystemUtil.showFailureToast(activity.mContext, result);
    }
}
