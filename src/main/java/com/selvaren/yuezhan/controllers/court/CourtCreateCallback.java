package com.selvaren.yuezhan.controllers.court;

import android.app.Activity;
import android.content.Intent;

import com.selvaren.yuezhan.models.Court;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

/**
 * 添加球场回调: on success the new court goes back to the caller under "Place" (as a picked court
 * does) with RESULT_OK and the screen closes; a failure shows the server's "detail" and keeps the
 * form open.
 */
class CourtCreateCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final CourtCreateActivity activity;

    CourtCreateCallback(CourtCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object requestCode, Object result) {
        SystemUtil.showToast(activity.mContext, "添加球场成功");
        Intent intent = new Intent();
        JSONObject courtObject = result == null ? null : ((JSONObject) result).optJSONObject("court");
        if (courtObject != null) {
            intent.putExtra("Place", YZGson.getInstance().fromJson(courtObject.toString(), Court.class));
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(Object requestCode, Object result) {
        SystemUtil.showFailureDialog(activity.mContext, result);
    }
}
