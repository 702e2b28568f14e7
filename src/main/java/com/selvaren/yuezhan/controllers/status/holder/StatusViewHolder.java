/*
 * Holds one status card and fills it from a StatusItem: team logo and name, content, time, like
 * and comment counts, like icon, photo grid and a clickable publisher line. Each bind creates new
 * click listeners for the logo, team name, publisher and like area, each tied to the bound item.
 * With clicks enabled, the whole card and empty space in the photo grid open the status detail;
 * with clicks disabled, both are removed. The like listener given to the constructor is stored as
 * is and may be null, as StatusAdapter passes.
 */
package com.selvaren.yuezhan.controllers.status.holder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.GridRecyclerView;
import com.selvaren.yuezhan.controllers.status.adapter.StatusPhotosAdapter;
import com.selvaren.yuezhan.models.team.StatusItem;
import com.selvaren.yuezhan.models.user.User;

/**
 * 动态列表卡片
 */
public class StatusViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.ivCircleImg)
    public SimpleDraweeView ivPic;
    @Bind(R.id.tv_user_nickname)
    public TextView tvUserNickname;
    @Bind(R.id.tvNameTeamState)
    public TextView tvName;
    @Bind(R.id.tvContentTeamState)
    public TextView tvContent;
    @Bind(R.id.gridPhotos)
    public GridRecyclerView gridPhotos;
    @Bind(R.id.tvTimeTeamState)
    public TextView tvSendTime;
    @Bind(R.id.tvSayTeamState)
    public TextView tvCommentCount;
    @Bind(R.id.tvGoodTeamState)
    public TextView tvLikeCount;
    @Bind(R.id.layout_like)
    public LinearLayout layoutLike;
    @Bind(R.id.iv_like)
    ImageView ivLike;
    public View view;

    /**
     * The item most recently bound; StatusTouchListener reads it at touch time to open the right
     * status.
     */
    StatusItem statusItem;
    OnLikeClickListener likeListener;
    private RecyclerView.OnItemTouchListener touchListener;

    public StatusViewHolder(View theView, OnLikeClickListener theLikeListener) {
        super(theView);
        ButterKnife.bind(this, theView);
        view = theView;
        likeListener = theLikeListener;
        // Each holder makes one touch listener and reuses it, so it can be removed before
        // re-adding and never stacks on the grid across binds.
        touchListener = new StatusTouchListener(this);
    }

    public void initData(final Context mContext, final StatusItem model, boolean enableClick) {
        statusItem = model;
        final User user = model.getUser();
        ivPic.setImageURI(Uri.parse(model.getTeam().getLogo()));
        ivPic.setOnClickListener(new TeamAvatarClickListener(this, mContext, model));
        tvName.setText(model.getTeam().getName());
        tvName.setOnClickListener(new TeamNameClickListener(this, mContext, model));
        tvContent.setText(model.getContent());
        tvSendTime.setText(model.getCreated_time());
        tvLikeCount.setText(String.valueOf(model.getLike_count()));
        tvCommentCount.setText(String.valueOf(model.getComment_count()));
        if (model.is_like())
            ivLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yz_liked));
        else
            ivLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yz_like));
        gridPhotos.setItemCount(model.getPics().size());
        // The photo adapter is created once per grid and reused. Later binds only swap its list
        // and refresh it, so its suffixes stay those of the first item bound.
        if (gridPhotos.getAdapter() == null) {
            gridPhotos.setAdapter(new StatusPhotosAdapter(mContext, model.getPics(), model.getPic_thumbnail(), model.getPic_big()));
        } else {
            StatusPhotosAdapter adapter = (StatusPhotosAdapter) gridPhotos.getAdapter();
            adapter.setPhotos(model.getPics());
            adapter.notifyDataSetChanged();
        }
        if (enableClick) {
            view.setOnClickListener(new StatusCardClickListener(this, mContext, model));
            // Removing first keeps exactly one copy registered when the same holder is bound
            // again.
            if (touchListener != null)
                gridPhotos.removeOnItemTouchListener(touchListener);
            gridPhotos.addOnItemTouchListener(touchListener);
        } else {
            view.setOnClickListener(null);
            if (touchListener != null)
                gridPhotos.removeOnItemTouchListener(touchListener);
        }

        String publishBy = String.format(mContext.getString(R.string.publish_by_pattern), user.getNickname());
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(publishBy);
        tvUserNickname.setLinksClickable(true);
        int startIndex = 0;
        ClickableSpan userClickSpan = new UserNicknameClickSpan(this, mContext, user);
        // The span starts at 0 and covers the nickname's length plus one character of the
        // formatted text, for example 0 to 4 for a three-letter nickname; UserNicknameClickSpan
        // handles taps on it.
        spanBuilder.setSpan(userClickSpan, startIndex, startIndex + user.getNickname().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUserNickname.setText(spanBuilder);
        // LinkMovementMethod lets the text view pass taps on to the clickable span.
        tvUserNickname.setMovementMethod(LinkMovementMethod.getInstance());
        layoutLike.setOnClickListener(new LikeClickListener(this, model, mContext));
    }

    /**
     * Receives a status and its list position; CommentLikeListener implements it by reloading the
     * activity's likes.
     */
    public static interface OnLikeClickListener {
        public void onSuccess(StatusItem model, int position);
    }
}
