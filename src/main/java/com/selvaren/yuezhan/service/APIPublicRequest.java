/*
 * Builds requests for the public endpoints and hands each to ICHttpManager, which runs it off the
 * main thread and calls back on it. Region updates use BASIC_AUTH, so they carry no session; the
 * chat token and the referrer binding use USER_AUTH and go out with the stored session.
 */
package com.selvaren.yuezhan.service;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public api部分: regions, the chat token and referrer codes.
 */
public class APIPublicRequest {
    // 地区列表（增量：update_time 之后变化的地区）
    public static void regions(Context mContext, long updateTime, ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();
        try {
            // A GET payload becomes query parameters, so the long is sent as its decimal text,
            // e.g. update_time=0 asks for every region changed after time zero.
            payload.put("update_time", updateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "public/regions", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.BASIC_AUTH, payload, callBack);
    }

    // 融云 token
    public static void getRongUserToken(Context mContext, ICHttpManager.HttpServiceRequestCallBack callBack) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "public/rong_token", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callBack);
    }

    // 绑定推荐人
    public static void bindPromotion(Context mContext, String code, ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();
        try {
            // With org.json, putting a null code removes the key, so the POST body would then be
            // an empty JSON object.
            payload.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "user/promotion", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callBack);
    }
}
