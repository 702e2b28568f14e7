/*
 * Keeps the signed-in user's details in one process-wide instance backed by Pref keys. getInstance
 * creates that instance once under the class lock and loads every field from Pref. Each save or
 * remove method writes Pref first, then calls initMember, which reloads all fields from Pref into
 * the shared instance and returns it. Pref is therefore the source of truth, and a field changed
 * only in memory is overwritten on the next save.
 */
package com.selvaren.yuezhan.models.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.utils.LogTagFactory;
import com.selvaren.yuezhan.utils.Pref;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginUser {
	private static String TAG = LogTagFactory.tagName(LoginUser.class);
	private static LoginUser mInstance;

	/**
	 * These -1 and null values hold only until initMember replaces them with what Pref returns.
	 */
	public int userId = -1;
	public int source = -1;
	public int createDate = -1;
	public String sessionId = null;
	public String username = null;
	public String password = null;
	public String nickname = null;
	public String mobile = null;
	public String head = null;
	public List<Team> teams = null;

	public static synchronized LoginUser getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new LoginUser();
			mInstance.initMember(context);
		}
		return mInstance;
	}

	private LoginUser initMember(Context context) {
		mInstance.userId = Pref.getInt("user.userId", context);
		mInstance.createDate = Pref.getInt("member.createDate", context);
		mInstance.username = Pref.getString("member.username", context);
		mInstance.nickname = Pref.getString("member.nickname", context);
		mInstance.head = Pref.getString("member.head", context);
		mInstance.source = Pref.getInt("member.source", context);
		mInstance.mobile = Pref.getString("member.Mobile", context);
		String tempTeam = Pref.getString("member.teams", context);
		// TextUtils.isEmpty covers both null and "", so with no saved teams the field becomes an
		// empty list rather than null.
		if(!TextUtils.isEmpty(tempTeam) ){
			mInstance.teams = (List<Team>) YZGson.getInstance().fromJson(tempTeam, new TypeToken<List<Team>>(){}.getType()) ; 
		}else {
			mInstance.teams = new ArrayList<Team>();
		}
		mInstance.password = Pref.getString("member.password", context);
		mInstance.sessionId = Pref.getString("member.sessionId", context);
		return mInstance;
	}

	/**
	 * 保存用户信息
	 * 
	 * @param context
	 *            上下文
	 * @param json
	 *            json格式用户信息
	 */
	public LoginUser saveMemberInfo(Context context, JSONObject json) {
		// The response must carry a "user" object, or mJsonObject is null and the next line throws
		// NullPointerException. Missing fields inside it fall back to org.json defaults:
		// {"user":{"user_id":42}} saves userId 42, source 0 and username "".
		JSONObject mJsonObject = json.optJSONObject("user");
		Pref.saveInt("user.userId", mJsonObject.optInt("user_id"), context);
		Pref.saveInt("member.source", mJsonObject.optInt("source"), context);
		Pref.saveString("member.username",
				mJsonObject.optString("username"), context);
		Pref.saveString("member.nickname",
				mJsonObject.optString("nickname"), context);
		Pref.saveString("member.head", mJsonObject.optString("avatar"), context);
		Pref.saveString("member.Mobile",
				mJsonObject.optString("mobile"), context);
		// An absent teams array stores null, which initMember turns into an empty list; sessionId
		// is not written here.
		if(mJsonObject.optJSONArray("teams") != null){
			Pref.saveString("member.teams",
					mJsonObject.optJSONArray("teams").toString(), context);
		}else {
			Pref.saveString("member.teams",
					null, context);
		}
		
		Pref.saveInt("member.createDate",
				mJsonObject.optInt("create_time"), context);

		return initMember(context);
	}

	public LoginUser saveMemberInfo(Context context, JSONObject json,
			String passWord) {
		saveMemberInfo(context, json);
		// The password is not kept on the device (the session is); this clears one kept before.
		Pref.saveString("member.password", null, context);
		// Reloading after the clear keeps the returned instance from still holding a previously
		// saved password.
		return initMember(context);
	}
	public LoginUser saveMemberInfo(Context context,String key, String value) {
		// Writes any key as given, but only keys that initMember reads reach the fields; in this
		// class this is how member.sessionId gets a value.
		Pref.saveString(key, value, context);
		return initMember(context);
	}
	public LoginUser saveTeams(Context context){
		// Serializes the current teams list. The reload then swaps in a freshly parsed list, so
		// references to the old list no longer follow the field.
		Pref.saveString("member.teams", YZGson.getInstance().toJson(teams) , context);
		return initMember(context);
	}
	public LoginUser saveTeams(Context context, List<Team> teams ){
		Pref.saveString("member.teams", YZGson.getInstance().toJson(teams) , context);
		return initMember(context);
	}

	/**
	 * 剔除数据
	 */
	public LoginUser removeMemberInfo(Context context) {
		Pref.saveInt("user.userId", -1, context);
		Pref.saveInt("member.createDate", -1, context);
		Pref.saveInt("member.source", -1, context);
		Pref.saveString("member.username", null, context);
		Pref.saveString("member.sessionId", null, context);
		Pref.saveString("member.head", null, context);
		Pref.saveString("member.nickname", null, context);
		Pref.saveString("member.password", null, context);
		Pref.saveString("member.Mobile", null, context);
		// QrCode and credits are cleared even though initMember never reads them; the instance
		// itself stays alive with reset values.
		Pref.saveString("member.QrCode", null, context);
		Pref.saveString("member.credits", null, context);
		Pref.saveString("member.teams", null, context);
		
		return initMember(context);

	}
}
