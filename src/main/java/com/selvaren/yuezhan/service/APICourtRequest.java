package com.selvaren.yuezhan.service;

import android.content.Context;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.utils.Pref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrappers for court (pitch) endpoints: adding a court and the court list of the current city.
 * Both use USER_AUTH.
 */
public class APICourtRequest {

    // 添加球场: info (name, address, province_id, city_id, district_id, lat, lon) is the body as is
    public static void addCourt(Context mContext, JSONObject info, ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "court", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, info, callback);
    }

    // 当前城市的球场列表 → {"courts": [COURT], "total_count"}
    public static void getCourts(Context mContext, int pageIndex, ICHttpManager.HttpServiceRequestCallBack callback) {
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
                .request(mContext, "courts", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }
}
