/*
 * Carries out logout once the user confirms: it removes the push registration, resets the saved
 * province and city ids to 0, clears the stored member info and opens the WeChat login screen.
 */
package com.selvaren.yuezhan.controllers.user;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvaren.yuezhan.controllers.login.WeiXinLoginActivity;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.APIUserRequest;
import com.selvaren.yuezhan.utils.Pref;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutOrSearchClickListener owner;

    LogoutConfirmListener(LogoutOrSearchClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        APIUserRequest.deletePush(owner.adapter.fragment.mContext);
        Pref.saveInt("city.provinceId", 0,
                owner.adapter.fragment.mContext);
        Pref.saveInt("city.cityId", 0,
                owner.adapter.fragment.mContext);
        LoginUser.getInstance(owner.adapter.fragment.mContext).removeMemberInfo(
                owner.adapter.fragment.mContext);
        //跳转至微信登录
        Intent intent = new Intent(owner.adapter.fragment.mContext, WeiXinLoginActivity.class);
        intent.setFlags(67108864);
        owner.adapter.fragment.startActivity(intent);
        // Finishing the hosting activity after starting login means Back does not return to the
        // logged-out profile.
        owner.adapter.fragment.getActivity().finish();
    }
}
