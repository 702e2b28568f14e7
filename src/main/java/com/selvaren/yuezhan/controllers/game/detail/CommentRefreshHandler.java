/*
 * Connects the YZRecyclerView's pull-to-refresh and load-more gestures to the fragment's
 * loadComments. After a 500 ms delay it passes true for a refresh and false for load more.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class CommentRefreshHandler extends YZRecyclerView.RecyclerActionHandler {

    final GameDetailCommentFragment fragment;

    CommentRefreshHandler(GameDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        new Handler().postDelayed(new RefreshCommentsTask(this), 500);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        new Handler().postDelayed(new LoadMoreCommentsTask(this), 500);
    }
}
