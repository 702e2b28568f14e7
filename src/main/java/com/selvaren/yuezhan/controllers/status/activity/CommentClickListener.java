/*
 * Handles a tap on a comment in the status detail screen. It records the tapped comment and
 * compares the signed-in user's id with the commenter's id. On a match it opens a menu of actions
 * for one's own comment, and CommentMenuCallback handles the choice. Otherwise it sets up the
 * comment box for a reply to that commenter.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.team.Comment;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.models.user.User;
import com.selvaren.yuezhan.utils.SystemUtil;

class CommentClickListener implements View.OnClickListener {
    final StatusDetailActivity.StatusInfoAdapter adapter;
    final Comment comment;

    CommentClickListener(StatusDetailActivity.StatusInfoAdapter theAdapter, Comment theComment) {
        adapter = theAdapter;
        comment = theComment;
    }

    @Override
    public void onClick(View v) {
        // CommentMenuCallback reads the comment back from this activity field, so it must be set
        // before the dialog opens.
        adapter.activity.selectedComment = comment;
        User commenter = adapter.activity.selectedComment.getUser();
        if (LoginUser.getInstance(adapter.activity.mContext).userId == commenter.getUser_id()) {
            new MaterialDialog.Builder(adapter.activity.mContext)
                    .items(R.array.click_self_comment_menu_items)
                    .itemsCallback(new CommentMenuCallback(this))
                    .dividerColor(ContextCompat.getColor(adapter.activity.mContext, R.color.text_color_dividers))
                    .show();
        } else {
            // Puts the commenter's nickname into the reply pattern as the input hint, then focuses
            // the field and opens the soft keyboard on it.
            adapter.activity.etComment.setHint(String.format(adapter.activity.getString(R.string.reply_pattern), commenter.getNickname()));
            adapter.activity.etComment.requestFocus();
            SystemUtil.showKeyboard(adapter.activity.mContext, adapter.activity.etComment);
        }
    }
}
