/*
 * Builds and sends the REST calls for status posts, their likes and their comments, each as one
 * static method that fills a JSONObject payload and hands the path, HTTP method, USER_AUTH and the
 * caller's callback to the shared ICHttpManager instance. Nothing is kept between calls, and the
 * methods return void, so the only way a caller sees an outcome is through the callback it
 * supplied. Paths are joined from the ids passed in, so those ids alone decide which status or
 * comment is addressed. A JSONException while filling a payload is only printed, and the request
 * is still sent with whatever keys were set before it.
 */
package com.selvaren.yuezhan.service;

import android.content.Context;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.utils.Pref;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class APIStatusRequest {

    // 动态列表
    public static void getStatusList(Context mContext, int teamId, int pageIndex,
                                     ICHttpManager.HttpServiceRequestCallBack callback) {
        // Page size always comes from Constants.App.DEFAULT_PAGE_SIZE and only the page index
        // changes per call; the team id goes into the path, not the payload.
        JSONObject payload = new JSONObject();
        try {
            payload.put("page_size", Constants.App.DEFAULT_PAGE_SIZE);
            payload.put("page_index", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/statuses", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 城市的话题列表
    public static void cityStatuses(Context mContext, int pageIndex, ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();

        try {
            // The city id is not a parameter but is read from stored preferences under the key
            // city.cityId, so the list follows whichever city was last saved; the value used when
            // nothing is stored is decided by Pref.getInt.
            payload.put("city_id", Pref.getInt("city.cityId", mContext));
            payload.put("page_size", Constants.App.DEFAULT_PAGE_SIZE);
            payload.put("page_index", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "statuses", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 动态详情
    public static void getStatusInfo(Context mContext, int statusId, Integer messageId,
                                     ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            // The null check runs before the comparison so a null Integer is never unboxed; a
            // null, zero or negative messageId leaves the payload empty, and only the status id in
            // the path selects the result.
            if (messageId != null && messageId > 0) {
                payload.put("message_id", messageId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ICHttpManager.getInstance(mContext)
                .request(mContext, "status/" + statusId, ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // like列表
    public static void getLikeList(Context mContext, int statusId,
                                   ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            // The status id is sent twice, once in the path and once as status_id in the payload.
            payload.put("status_id", statusId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "status/" + statusId + "/likes", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 动态评论列表
    public static void getCommentList(Context mContext, int statusId, int pageIndex,
                                      ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("status_id", statusId);
            // Comments are paged six at a time, fixed here instead of the shared default page size
            // the other list calls use.
            payload.put("page_size", 6);
            payload.put("page_index", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "status/" + statusId + "/comments", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 创建动态
    public static void CreateStatus(Context mContext, String content, int teamId, ArrayList<Object> pics,
                                    ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            // Keys follow list position starting at pic1, and entries that are not File objects
            // are skipped without renumbering: for [File, String, File] the payload gets pic1 and
            // pic3 but no pic2. A null list throws NullPointerException out of the method, since
            // only JSONException is caught.
            for (int i = 1; i <= pics.size(); i++) {
                String key = "pic" + i;
                Object file = pics.get(i - 1);
                if (file instanceof File) {
                    payload.put(key, file);
                }
            }

            // With org.json, putting a null content removes the key instead of storing a null
            // value.
            payload.put("content", content);
            payload.put("team_id", teamId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ICHttpManager.getInstance(mContext)
                .request(mContext, "status", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 用户点赞 取消点赞
    public static void like(Context mContext, int statusId, boolean isLike,
                            ICHttpManager.HttpServiceRequestCallBack callback) {
        // One path serves both directions: true sends POST, false sends DELETE, and neither
        // carries a payload.
        ICHttpManager.HttpMethod method = isLike ? ICHttpManager.HttpMethod.HTTP_METHOD_POST
                : ICHttpManager.HttpMethod.HTTP_METHOD_DELETE;
        ICHttpManager.getInstance(mContext)
                .request(mContext, "status/" + statusId + "/like", method,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    // 删除动态
    public static void delete(Context mContext, int statusId,
                              ICHttpManager.HttpServiceRequestCallBack callback) {
        // This is the same path getStatusInfo reads; only the DELETE method separates removal from
        // fetching.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "status/" + statusId, ICHttpManager.HttpMethod.HTTP_METHOD_DELETE,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    // 创建评论
    public static void comment(Context mContext, int statusId, String content, int replyToCommentId,
                               ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("content", content);
            // A replyToCommentId of zero or below leaves reply_to_comment_id out entirely; any
            // positive id is sent as given.
            if (replyToCommentId > 0) {
                payload.put("reply_to_comment_id", replyToCommentId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ICHttpManager.getInstance(mContext)
                .request(mContext, "status/" + statusId + "/comment", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 删除评论
    public static void deleteComment(Context mContext, int statusId, int commentId,
                                     ICHttpManager.HttpServiceRequestCallBack callback) {
        // Both ids sit in the path, as status/{statusId}/comment/{commentId}, and no body is sent.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "status/" + statusId + "/comment/" + commentId, ICHttpManager.HttpMethod.HTTP_METHOD_DELETE,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }
}
