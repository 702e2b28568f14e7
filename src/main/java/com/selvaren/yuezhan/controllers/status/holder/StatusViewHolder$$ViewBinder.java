/*
 * Connects each view field of a StatusViewHolder to its view in the card layout and clears all ten
 * fields on unbind. Every lookup is required, so the layout must contain each listed id, and each
 * view found is cast to its field's declared type. Several ids differ from the names of the fields
 * they fill, so renames on either side must be matched here.
 */
package com.selvaren.yuezhan.controllers.status.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.GridRecyclerView;

public class StatusViewHolder$$ViewBinder<T extends StatusViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view with id ivCircleImg fills ivPic, which the holder uses for the team logo.
        view = finder.findRequiredView(source, R.id.ivCircleImg, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.ivCircleImg, "field 'ivPic'");
        // tvNameTeamState fills tvName, which shows the team name.
        view = finder.findRequiredView(source, R.id.tvNameTeamState, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvNameTeamState, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
        target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
        view = finder.findRequiredView(source, R.id.tvContentTeamState, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContentTeamState, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.gridPhotos, "field 'gridPhotos'");
        target.gridPhotos = finder.castView(view, R.id.gridPhotos, "field 'gridPhotos'");
        // tvTimeTeamState fills tvSendTime, which shows the created time.
        view = finder.findRequiredView(source, R.id.tvTimeTeamState, "field 'tvSendTime'");
        target.tvSendTime = finder.castView(view, R.id.tvTimeTeamState, "field 'tvSendTime'");
        view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
        target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
        // tvGoodTeamState fills tvLikeCount, while tvSayTeamState below fills tvCommentCount; the
        // like and comment ids are easy to swap.
        view = finder.findRequiredView(source, R.id.tvGoodTeamState, "field 'tvLikeCount'");
        target.tvLikeCount = finder.castView(view, R.id.tvGoodTeamState, "field 'tvLikeCount'");
        view = finder.findRequiredView(source, R.id.layout_like, "field 'layoutLike'");
        target.layoutLike = finder.castView(view, R.id.layout_like, "field 'layoutLike'");
        view = finder.findRequiredView(source, R.id.tvSayTeamState, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tvSayTeamState, "field 'tvCommentCount'");
    }

    /**
     * Nulls every field set in bind, so the holder keeps no references to the card's views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.ivPic = null;
        target.tvName = null;
        target.tvUserNickname = null;
        target.tvContent = null;
        target.gridPhotos = null;
        target.tvSendTime = null;
        target.ivLike = null;
        target.tvLikeCount = null;
        target.layoutLike = null;
        target.tvCommentCount = null;
    }
}
