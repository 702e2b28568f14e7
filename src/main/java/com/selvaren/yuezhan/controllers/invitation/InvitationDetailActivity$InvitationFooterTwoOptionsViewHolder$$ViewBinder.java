/*
 * Binds the private invitation's two-option row, a title text view plus the reject and agree
 * buttons, and nulls them again in unbind.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class InvitationDetailActivity$InvitationFooterTwoOptionsViewHolder$$ViewBinder<T extends InvitationDetailActivity.InvitationFooterTwoOptionsViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The button ids are the same as in the applicant team row, so both layouts must supply
     * btn_reject and btn_agree; each lookup is required here.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.btnReject = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_reject, "field 'btnReject'"), R.id.btn_reject, "field 'btnReject'");
        target.btnAgree = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree'"), R.id.btn_agree, "field 'btnAgree'");
    }

    /**
     * Clears all three fields together.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.btnReject = null;
        target.btnAgree = null;
    }
}
