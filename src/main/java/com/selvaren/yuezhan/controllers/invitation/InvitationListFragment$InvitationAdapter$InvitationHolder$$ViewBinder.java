/*
 * Binds the six row views of InvitationHolder when ButterKnife.bind(this, itemView) runs in its
 * constructor. Each id is looked up as a required view in the row and cast to its field's type. A
 * row layout lacking any of these ids, or holding a view of another type, therefore fails when the
 * holder is created rather than when it is bound. The description string names the field in that
 * failure, and unbind nulls every field.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class InvitationListFragment$InvitationAdapter$InvitationHolder$$ViewBinder<T extends InvitationListFragment.InvitationAdapter.InvitationHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivCircleImg, "field 'ivPic'");
    target.ivPic = (SimpleDraweeView) finder.castView(view, R.id.ivCircleImg, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvTeamName, "field 'tvTeamName'");
    target.tvTeamName = (TextView) finder.castView(view, R.id.tvTeamName, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.tvPlayTime, "field 'tvPlayTime'");
    target.tvPlayTime = (TextView) finder.castView(view, R.id.tvPlayTime, "field 'tvPlayTime'");
    view = finder.findRequiredView(source, R.id.tvPlayPlace, "field 'tvPlayPlace'");
    target.tvPlayPlace = (TextView) finder.castView(view, R.id.tvPlayPlace, "field 'tvPlayPlace'");
    view = finder.findRequiredView(source, R.id.tvCreateTimePlayItem, "field 'tvCreateTime'");
    target.tvCreateTime = (TextView) finder.castView(view, R.id.tvCreateTimePlayItem, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tvReplyNum, "field 'tvReplyNum'");
    target.tvReplyNum = (TextView) finder.castView(view, R.id.tvReplyNum, "field 'tvReplyNum'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvTeamName = null;
    target.tvPlayTime = null;
    target.tvPlayPlace = null;
    target.tvCreateTime = null;
    target.tvReplyNum = null;
  }
}
