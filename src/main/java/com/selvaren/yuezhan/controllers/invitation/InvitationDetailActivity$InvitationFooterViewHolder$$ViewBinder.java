/*
 * Binds the footer row's title and apply button to the holder, and clears both on unbind.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class InvitationDetailActivity$InvitationFooterViewHolder$$ViewBinder<T extends InvitationDetailActivity.InvitationFooterViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The apply button must exist even in footers that hide it, because its lookup is required.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.btnApply = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply'"), R.id.btn_apply, "field 'btnApply'");
    }

    /**
     * Both references are dropped together.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.btnApply = null;
    }
}
