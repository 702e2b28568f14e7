/*
 * Binds the profile header row onto a UserInfoViewHolder by looking up seven required ids and
 * storing each view in a field. Several ids differ from the field names, such as ivUserInfoHead
 * into ivUserPic and tvGoNumPlayerInfo into tvGameCount, so renaming a field or id means editing
 * both the lookup and its description string. Six views are cast to the field's declared type.
 * unbind sets all seven fields to null.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class PlayerMainFragment$UserInfoViewHolder$$ViewBinder<T extends PlayerMainFragment.UserInfoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivUserInfoHead, "field 'ivUserPic'");
        target.ivUserPic = finder.castView(view, R.id.ivUserInfoHead, "field 'ivUserPic'");
        view = finder.findRequiredView(source, R.id.tvPlayerNamePlayerInfo, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvPlayerNamePlayerInfo, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvContentPlayerInfo, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContentPlayerInfo, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvGoNumPlayerInfo, "field 'tvGameCount'");
        target.tvGameCount = finder.castView(view, R.id.tvGoNumPlayerInfo, "field 'tvGameCount'");
        view = finder.findRequiredView(source, R.id.tvInBallPlayerInfo, "field 'tvGoalCount'");
        target.tvGoalCount = finder.castView(view, R.id.tvInBallPlayerInfo, "field 'tvGoalCount'");
        view = finder.findRequiredView(source, R.id.tvGoUpPlayerInfo, "field 'tvAssistantCount'");
        target.tvAssistantCount = finder.castView(view, R.id.tvGoUpPlayerInfo, "field 'tvAssistantCount'");
        // ivArrow is declared as a plain View, so the found view is assigned without a castView
        // check; only its presence in the layout is required.
        view = finder.findRequiredView(source, R.id.ivArrowUserInfo, "field 'ivArrow'");
        target.ivArrow = view;
    }

    @Override public void unbind(T target) {
        target.ivUserPic = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvGameCount = null;
        target.tvGoalCount = null;
        target.tvAssistantCount = null;
        target.ivArrow = null;
    }
}
