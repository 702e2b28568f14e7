/*
 * Posted by CommentRefreshHandler after a load-more gesture; it runs the fragment's loadComments
 * with false, the non-refresh load.
 */
package com.selvaren.yuezhan.controllers.game.detail;

class LoadMoreCommentsTask implements Runnable {

    final CommentRefreshHandler handler;

    LoadMoreCommentsTask(CommentRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.loadComments(false);
    }

}
