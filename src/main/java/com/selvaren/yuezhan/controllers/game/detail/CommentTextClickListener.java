package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import com.selvaren.yuezhan.models.team.Comment;

/**
 * Click on a comment's text, which takes its own clicks (its reply name is a link): same as a click
 * on the row.
 */
class CommentTextClickListener implements View.OnClickListener {

    final GameDetailCommentFragment.GameDetailCommentAdapter adapter;
    final Comment comment;

    CommentTextClickListener(GameDetailCommentFragment.GameDetailCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.handleCommentClick(comment);
    }
}
