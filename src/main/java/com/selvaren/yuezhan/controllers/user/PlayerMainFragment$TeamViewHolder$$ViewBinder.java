/*
 * Binds one team row of the player list onto a TeamViewHolder: a logo image, a title and two
 * buttons. Each button view gets its field cast and then a click listener built from this binder
 * and the target holder. unbind clears the four fields but leaves those listeners set on the
 * views.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class PlayerMainFragment$TeamViewHolder$$ViewBinder<T extends PlayerMainFragment.TeamViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivCircleImg, "field 'ivTeamPic'");
        target.ivTeamPic = finder.castView(view, R.id.ivCircleImg, "field 'ivTeamPic'");
        view = finder.findRequiredView(source, R.id.tvItemTitleUserInfoItem, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvItemTitleUserInfoItem, "field 'tvTitle'");
        // The same view found here is both cast into btnManage and given the listener, so the
        // field and the click handler always refer to one button.
        view = finder.findRequiredView(source, R.id.btnTeamManage, "field 'btnManage' and method 'onClickTeamManage'");
        target.btnManage = finder.castView(view, R.id.btnTeamManage, "field 'btnManage'");
        view.setOnClickListener(new TeamManageClickListener(this,target));
        view = finder.findRequiredView(source, R.id.btnFinance, "field 'btnFinance' and method 'onClickFinance'");
        target.btnFinance = finder.castView(view, R.id.btnFinance, "field 'btnFinance'");
        view.setOnClickListener(new TeamFinanceClickListener(this,target));
    }

    @Override public void unbind(T target) {
        target.ivTeamPic = null;
        target.tvTitle = null;
        target.btnManage = null;
        target.btnFinance = null;
    }
}
