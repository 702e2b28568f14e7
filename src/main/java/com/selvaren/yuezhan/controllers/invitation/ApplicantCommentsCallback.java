/*
 * Handles the response of the applicant comments request for the invitation detail screen. On
 * success it parses the response's "applicants" array with Gson into the screen's
 * applicantComments list, then asks the screen to rebuild its items. On failure it only logs the
 * result, so the screen keeps whatever comments it already had.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.invitation.ApplicantComment;
import com.selvaren.yuezhan.service.ICHttpManager;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 约战评论回调
 */
class ApplicantCommentsCallback implements ICHttpManager.HttpServiceRequestCallBack {

    /**
     * 约战评论回调
     */
    final InvitationDetailActivity activity;

    /**
     * 约战评论回调
     */
    ApplicantCommentsCallback(InvitationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object requestCode, Object result) {
        // A null result leaves both the current comments and the displayed items untouched.
        if (result != null) {
            JSONObject object = (JSONObject) result;
            Type commentType = (new ApplicantCommentListTypeToken(this)).getType();
            // A missing "applicants" array yields an empty list; the whole list is replaced, never
            // merged.
            JSONArray applicants = object.optJSONArray("applicants");
            this.activity.applicantComments = (List<ApplicantComment>) YZGson.getInstance().fromJson(applicants != null ? applicants.toString() : "[]", commentType);
            // Called after the assignment so the rebuilt items read the newly parsed list.
            this.activity.updateItems();
        }
    }

    @Override
    public void onFailure(Object requestCode, Object result) {
        Timber.e("invitation fetchComments: %s", result);
    }
}
