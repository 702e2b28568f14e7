/*
 * Turns list gestures into message loads: a pull refresh reloads from the start and reaching the
 * end asks for the next page, each posted to run 500 ms later on the recycler view.
 */
package com.selvaren.yuezhan.controllers.message;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class MessageActionHandler extends YZRecyclerView.RecyclerActionHandler {
    final MessageMainFragment fragment;


    MessageActionHandler(MessageMainFragment messageMainFragment) {
        fragment = messageMainFragment;
    }

    public void onRefresh() {
        super.onRefresh();
        fragment.recyclerView.postDelayed(new RefreshMsgTask(this), 500);
    }

    public void onLoadMore() {
        super.onLoadMore();
        fragment.recyclerView.postDelayed(new LoadMoreMsgTask(this), 500);
    }
}
