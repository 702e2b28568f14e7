/*
 * Wraps the user-account endpoints: profile lookups, registration, login, SMS verification,
 * password changes, profile edits, per-user lists and push-device binding. Each static method
 * fills a JSONObject and passes it to ICHttpManager; register, login, smsVerify and resetPassword
 * use BASIC_AUTH, while every other call here uses USER_AUTH. changePassword and resetPassword run
 * passwords through StringUtil.getMD5 before sending, whereas register and login put the password
 * as given. The two push methods take no callback from the caller and pass ICHttpManager callback
 * objects built here instead, so their callers receive no result.
 */
package com.selvaren.yuezhan.service;

import android.content.Context;
import android.text.TextUtils;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.Utils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User api部分
 */
public class APIUserRequest {
    // 获取用户信息
    public static void getUserInfo(Context mContext, int userId, ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "user/" + userId, ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    // 获取多个用户信息
    public static void getBatchUserInfo(Context mContext, List<String> userIds,
                                        ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            // The ids are joined into one comma-separated string under a single user_ids key, for
            // example ["3", "7"] becomes "3,7".
            payload.put("user_ids", TextUtils.join(",", userIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "user/batch", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 注册
    public static void register(Context mContext, String mobile, String sms_verify_code,
                                String password, String nickname, ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("mobile", mobile);
            payload.put("sms_verify_code", sms_verify_code);
            // The password is put exactly as passed, unlike changePassword and resetPassword,
            // which transform it with StringUtil.getMD5.
            payload.put("password", password);
            payload.put("nickname", nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "user/register", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.BASIC_AUTH, payload, callBack);
    }

    //  登录
    public static void login(Context mContext, int source, String req_field,
                             String password, ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();
        try {
            // The value sent under username is req_field; source is the caller's int, sent without
            // checks.
            payload.put("source", source);
            payload.put("username", req_field);
            payload.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "user/login", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.BASIC_AUTH, payload, callBack);

    }

    // 手机验证
    public static void smsVerify(Context mContext, String mobile, String sms_verify_code, int type,
                                 ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("mobile", mobile);
            payload.put("sms_verify_code", sms_verify_code);
            // type is the caller's int, sent unchanged; this method gives no meaning to particular
            // values.
            payload.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "user/sms_verify", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.BASIC_AUTH, payload, callBack);
    }

    // 修改密码
    public static void changePassword(Context mContext, String new_password, String old_password, ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();

        try {
            // Both passwords go through StringUtil.getMD5 here, so callers pass them
            // untransformed; doing so twice would send a different value.
            payload.put("new_password", StringUtil.getMD5(new_password));
            payload.put("old_password", StringUtil.getMD5(old_password));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ICHttpManager.getInstance(mContext)
                .request(mContext, "user/modify_password", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callBack);
    }

    // 忘记密码
    public static void resetPassword(Context mContext, String password, String sms_verify_session,
                                     ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();
        try {

            // Only the new password is transformed; sms_verify_session goes as given, and no old
            // password is required by this call.
            payload.put("password", StringUtil.getMD5(password));
            payload.put("sms_verify_session", sms_verify_session);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "user/reset_password", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.BASIC_AUTH, payload, callBack);
    }

    // 资料编辑  POST  nickname
    public static void editUserInfo(Context mContext, File file, String nickname,
                                    ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();
        try {
            // The avatar key is added only for a non-null file, while nickname is always put; with
            // org.json a null nickname removes the key instead of sending a null.
            if (file != null) {
                payload.put("avatar", file);
            }
            payload.put("nickname", nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "user/update", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callBack);
    }

    // 某人邀请列表
    public static void getUserInvitations(Context mContext, int userId, int pageIndex,
                                          ICHttpManager.HttpServiceRequestCallBack callObject) {
        JSONObject payload = new JSONObject();

        try {
            payload.put("page_size", Constants.App.DEFAULT_PAGE_SIZE);
            payload.put("page_index", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listing is sent as POST, with the default page size and the caller's page index in
        // the payload.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "user/" + userId + "/game_invitations", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callObject);
    }

    // 获取某人的动态列表
    public static void getUserStatuses(Context mContext, int userId, int pageIndex,
                                       ICHttpManager.HttpServiceRequestCallBack callObject) {
        JSONObject payload = new JSONObject();

        try {
            payload.put("page_size", Constants.App.DEFAULT_PAGE_SIZE);
            payload.put("page_index", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ICHttpManager.getInstance(mContext)
                .request(mContext, "user/" + userId + "/statuses", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callObject);
    }

    // 绑定设备
    public static void submitPush(Context context, String deviceToken) {
        JSONObject payload = new JSONObject();
        try {
            // device_type is fixed at 1, and client_version is the app's version name, read from
            // Utils.getVersionName at each call.
            payload.put("device_type", 1);
            payload.put("client_version", Utils.getVersionName(context));
            payload.put("device_token", deviceToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // SetPushTokenCallback is built from the same deviceToken and context, so its response
        // handling works with the token that was just sent.
        ICHttpManager.getInstance(context)
                .request(context, "user/push", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload,
                        new SetPushTokenCallback(deviceToken, context));
    }

    // 解除device绑定
    public static void deletePush(Context context) {
        // No payload and no caller callback: the DELETE goes out with a NoOpCallback built from
        // the context.
        ICHttpManager.getInstance(context)
                .request(context, "user/push", ICHttpManager.HttpMethod.HTTP_METHOD_DELETE,
                        ICHttpManager.AUTH.USER_AUTH, null, new NoOpCallback(context));
    }
}
