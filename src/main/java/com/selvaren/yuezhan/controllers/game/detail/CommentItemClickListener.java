package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import com.selvaren.yuezhan.models.team.Comment;

/**
 * Click on a comment row: the user's own comment opens copy/delete, anyone else's starts a reply.
 */
class CommentItemClickListener implements View.OnClickListener {

    final GameDetailCommentFragment.GameDetailCommentAdapter adapter;
    final Comment comment;

    CommentItemClickListener(GameDetailCommentFragment.GameDetailCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.handleCommentClick(comment);
    }
}
