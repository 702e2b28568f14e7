package com.selvaren.yuezhan.service;

import android.content.Context;

import com.selvaren.yuezhan.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrappers for the user's messages (notifications): the list, marking all or one read, and the
 * team notices the user has not seen yet. Every call uses USER_AUTH. A JSONException while
 * building a payload is only printed, and the request still goes out.
 */
public class APIMsgRequest {

    /**
     * messageType 0 lists every type, a positive value only that type. status 0 lists all
     * messages, 1 only those still waiting to be handled.
     */
    public static void getMsgList(Context mContext, int pageIndex, int messageType, int status,
                                  ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("page_size", Constants.App.DEFAULT_PAGE_SIZE);
            payload.put("page_index", pageIndex);
            if (messageType > 0) {
                payload.put("message_type", messageType);
            }
            payload.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "messages", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 全部标为已读
    public static void readMsg(Context mContext, ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "messages/read", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    // 单条标为已读
    public static void readOneMsg(Context mContext, int messageId, ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "message/" + messageId + "/read", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    /**
     * The notices of the user's teams not shown yet, as {"notifications": [{"content"}]}; the
     * server counts them as shown once answered. With none the answer has no body.
     */
    public static void fetchTeamUnNotice(Context mContext, ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team_notices/unread", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }
}
