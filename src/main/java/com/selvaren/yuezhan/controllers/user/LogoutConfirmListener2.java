/*
 * Runs the logout once it is confirmed. It tells in-app listeners, clears the push registration,
 * the saved province and city, the member data and the RongIM session, then opens
 * WeiXinLoginActivity and finishes the host activity. It gets every context and activity through
 * clickListener.adapter.fragment.
 */
package com.selvaren.yuezhan.controllers.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selvaren.yuezhan.controllers.login.WeiXinLoginActivity;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.APIUserRequest;
import com.selvaren.yuezhan.utils.Pref;

import io.rong.imkit.RongIM;

class LogoutConfirmListener2
        implements DialogInterface.OnClickListener {

    LogoutConfirmListener2(LogoutClickListener logoutclicklistener) {
        super();
        clickListener = logoutclicklistener;
    }

	@Override
	public void onClick(DialogInterface dialog, int i) {
		LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(clickListener.adapter.fragment.mContext);
		// Only receivers registered with LocalBroadcastManager for "USER.LOGOUT" get this; it
		// never leaves the app process.
		broadcastManager.sendBroadcast(new Intent("USER.LOGOUT"));
		// 清除保存的推送 id
		APIUserRequest.deletePush(clickListener.adapter.fragment.mContext);
		// 清除地市
		Pref.saveInt("city.provinceId", 0, clickListener.adapter.fragment.mContext);
		Pref.saveInt("city.cityId", 0, clickListener.adapter.fragment.mContext);
		// 删除用户数据
		LoginUser.getInstance(clickListener.adapter.fragment.mContext).removeMemberInfo(clickListener.adapter.fragment.mContext);
		// 登出融云
		RongIM.getInstance().disconnect();
        RongIM.getInstance().logout();
        // 进入登录界面
        Intent intent = new Intent(clickListener.adapter.fragment.mContext, WeiXinLoginActivity.class);
        // CLEAR_TOP removes activities above an existing login activity in the task; the host
        // activity is finished separately on the next lines.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        clickListener.adapter.fragment.startActivity(intent);
        clickListener.adapter.fragment.getActivity().finish();
	}

	private final LogoutClickListener clickListener;
}
