package com.selvaren.yuezhan.service;

import android.content.Context;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.models.invitation.InvitationData;
import com.selvaren.yuezhan.utils.Pref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrappers for game invitation endpoints: the city's invitation list, one invitation with its
 * applications, applying with a team, agreeing to or rejecting an application, the comments under
 * an application, creating and cancelling an invitation, and the invitation subscription. Every
 * call uses USER_AUTH. A JSONException while building a payload is only printed, and the request
 * still goes out with the keys already added.
 */
public class APIInviteRequest {

    // 约战列表 (当前城市)
    public static void getGameInvitations(Context mContext, int pageIndex,
                                          ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            // The city comes from the stored preference "city.cityId", as in
            // APIStatusRequest.cityStatuses.
            payload.put("city_id", Pref.getInt("city.cityId", mContext));
            payload.put("page_size", Constants.App.DEFAULT_PAGE_SIZE);
            payload.put("page_index", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "invitations", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 约战详情
    public static void invitationDetail(Context mContext, int invitationId, int messageId,
                                        ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            // message_id is sent only when positive: opening the invitation from a message marks
            // that message read.
            if (messageId > 0) {
                payload.put("message_id", messageId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "invitation/" + invitationId, ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 约战下的评论列表
    public static void invitationComments(Context mContext, int invitationId, int pageIndex,
                                          ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("page_size", Constants.App.DEFAULT_PAGE_SIZE);
            payload.put("page_index", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "invitation/" + invitationId + "/comments", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 发起约战
    public static void createInvitation(Context mContext, InvitationData invitation,
                                        ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("team_id", invitation.getTeam_id());
            // An invited_team_id of 0 or less makes a public invitation any team can answer.
            if (invitation.getInvited_team_id() > 0) {
                payload.put("invited_team_id", invitation.getInvited_team_id());
            }
            payload.put("open_time", invitation.getOpen_time());
            payload.put("court_id", invitation.getCourt_id());
            payload.put("duration", invitation.getDuration());
            payload.put("remark", invitation.getRemark());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "invitation", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 取消约战
    public static void cancel(Context mContext, int invitationId, ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "invitation/" + invitationId + "/cancel", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    // 应战 (以球队身份申请)
    public static void apply(Context mContext, int invitationId, int teamId, String remark,
                             ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("team_id", teamId);
            // A null remark is left out.
            if (remark != null) {
                payload.put("remark", remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "invitation/" + invitationId + "/apply", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 同意应战申请, 回复带 game_id
    public static void invitationApplyAgree(Context mContext, int applyId,
                                            ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "invitation_apply/" + applyId + "/agree", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    // 拒绝应战申请
    public static void invitationApplyReject(Context mContext, int applyId, String reason,
                                             ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            // A null reason is left out; an empty one is sent as it is.
            if (reason != null) {
                payload.put("reason", reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "invitation_apply/" + applyId + "/reject", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 在应战申请下评论
    public static void comment(Context mContext, int applyId, String content, int replyToCommentId,
                               ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("content", content);
            // A replyToCommentId of zero or less means a top-level comment, and the key is omitted.
            if (replyToCommentId > 0) {
                payload.put("reply_to_comment_id", replyToCommentId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "invitation_apply/" + applyId + "/comment", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 获取约战订阅
    public static void fetchSubscription(Context mContext, ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "invitation/subscription", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    // 保存约战订阅
    public static void saveSubscription(Context mContext, JSONObject subscription,
                                        ICHttpManager.HttpServiceRequestCallBack callback) {
        // subscription is sent unchanged as the body; the caller builds its fields.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "invitation/subscription", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, subscription, callback);
    }
}
