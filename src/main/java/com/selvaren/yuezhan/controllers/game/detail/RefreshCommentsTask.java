package com.selvaren.yuezhan.controllers.game.detail;

/**
 * Reloads comments from the start, which clears the list.
 */
class RefreshCommentsTask implements Runnable {

    final CommentRefreshHandler handler;

    RefreshCommentsTask(CommentRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.loadComments(true);
    }

}
