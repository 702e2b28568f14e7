/*
 * Butter Knife binder for the message row holder. bind finds each required view by its id in the
 * message row layout and casts it to the type of the matching holder field: the title, status,
 * time and content texts, the cancel and confirm buttons and the operation row. unbind nulls all
 * seven fields.
 */
package com.selvaren.yuezhan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class MsgAdapter$MsgViewHolder$$ViewBinder<T extends MsgAdapter.MsgViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitleMsgItem, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitleMsgItem, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvStatusMsgItem, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tvStatusMsgItem, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tvTimeMsgItem, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTimeMsgItem, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvContentMsgItem, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContentMsgItem, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvCancelMsgItem, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tvCancelMsgItem, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.tvConfirmMsgItem, "field 'tvConfirm'");
        target.tvConfirm = finder.castView(view, R.id.tvConfirmMsgItem, "field 'tvConfirm'");
        // The operation row is cast to LinearLayout to match the holder's field type, so the view
        // at that id has to be a LinearLayout.
        view = finder.findRequiredView(source, R.id.layout_operation, "field 'layoutOp'");
        target.layoutOp = finder.castView(view, R.id.layout_operation, "field 'layoutOp'");
    }

    /**
     * After unbind every field is null, so the holder must be bound again before the adapter
     * touches its views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvStatus = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.layoutOp = null;
    }
}
