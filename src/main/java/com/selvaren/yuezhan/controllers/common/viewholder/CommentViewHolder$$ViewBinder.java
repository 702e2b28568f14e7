/*
 * Looks up a CommentViewHolder's avatar, nickname, time and content views by id. All four are
 * required, so binding fails if any is missing from the layout, and the description strings name
 * the field in that failure. castView types each view to its field, and unbind clears all four
 * references.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.customview.ClickPreventableTextView;

public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
        target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
        view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvContent'");
        // The content view is cast to ClickPreventableTextView, so the layout's tv_comment_content
        // must be of that type.
        target.tvContent = finder.castView(view, R.id.tv_comment_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvCommentTime = null;
        target.tvContent = null;
    }
}
