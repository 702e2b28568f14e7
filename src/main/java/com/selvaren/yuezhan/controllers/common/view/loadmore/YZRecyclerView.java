/*
 * RecyclerView that combines the footer adapter, an empty view, pull-to-refresh and
 * scroll-triggered load more. Callers set the adapter with setAdapter, which also registers the
 * empty-view observer, then drive the footer through the show and hide methods. Pull-to-refresh
 * and near-end scrolling both report to one RecyclerActionHandler; near-end scrolling does so only
 * while load more is enabled.
 */
package com.selvaren.yuezhan.controllers.common.view.loadmore;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.selvaren.yuezhan.utils.SystemUtil;

/**
 * 1. 提供了下拉加载效果, 以及监听函数
 * 2. 提供下拉刷新的效果, 以及监听函数
 * 3. 提供加载更多的数据的效果, 以及监听函数
 */
@SuppressWarnings("unused")
public class YZRecyclerView extends RecyclerView {

    /**
     * Package-visible so EmptyViewDataObserver can swap it with the list. Null means the blank
     * footer is used instead.
     */
    View emptyView;
    /**
     * Checked by LoadMoreListener before it calls onLoadMore. It changes only through
     * setEnableLoadMore.
     */
    private boolean enableLoadMore;

    private YZRecyclerAdapter adapter;
    private LoadMoreListener loadMoreListener;
    RecyclerActionHandler actionHandler;
    /**
     * How many positions before the end load more triggers; LoadMoreListener holds the arithmetic.
     */
    private int visibleThreshold = 1;

    public YZRecyclerView(Context context) {
        super(context);
        initLoadMoreListener();
    }

    public YZRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoadMoreListener();
    }

    public YZRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLoadMoreListener();
    }


    //region setting initialization
    private void initLoadMoreListener() {
        loadMoreListener = new LoadMoreListener();
    }
    //endregion

    //region empty view control
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
    //endregion

    //region load more control
    public void showNoMoreData() {
        // These four methods require an adapter passed to setAdapter, since getAdapter returns
        // that field. They change only the adapter's footer state, and the row updates on the next
        // change notification.
        getAdapter().setFooterState(YZRecyclerAdapter.FooterState.FOOTER_STATE_NO_MORE_DATA);
        setEnableLoadMore(false);
    }

    public void showBlank() {
        getAdapter().setFooterState(YZRecyclerAdapter.FooterState.FOOTER_STATE_BLANK);
        setEnableLoadMore(false);
    }

    public void showLoadMore() {
        getAdapter().setFooterState(YZRecyclerAdapter.FooterState.FOOTER_STATE_REFRESHING);
        // Only showLoadMore enables load more. The others disable it, which stops onLoadMore calls
        // but leaves the scroll listener attached.
        setEnableLoadMore(true);
    }

    public void hideLoadMore() {
        getAdapter().setFooterState(YZRecyclerAdapter.FooterState.FOOTER_STATE_HIDDEN);
        setEnableLoadMore(false);
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;

        if (enableLoadMore) { // 字面上看起来像是, 开启了load more, 但实际上还是一个状态标识, 更像自己的在实现load more上的状态处理
            // Removing first keeps the listener registered once even when load more is enabled
            // repeatedly.
            removeOnScrollListener(loadMoreListener);
            addOnScrollListener(loadMoreListener);
        }
    }

    public void setActionHandler(RecyclerActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }
    //endregion


    //region getter, setter, initialization
    @Override
    public YZRecyclerAdapter getAdapter() {
        // Returns the field stored by setAdapter, typed as YZRecyclerAdapter so the footer methods
        // can be called on it.
        return YZRecyclerView.this.adapter;
    }

    public void setAdapter(YZRecyclerAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
        // Each call registers a fresh observer on the given adapter, which must be non-null.
        adapter.registerAdapterDataObserver(new EmptyViewDataObserver(YZRecyclerView.this, adapter));
    }

    public int getVisibleThreshold() {
        return visibleThreshold;
    }
    //endregion

    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    //region Nested Class
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        SystemUtil.setSwipeRefreshLayoutColorScheme(swipeRefreshLayout);
        // Each call adds another scroll listener, so this should run once per layout.
        addOnScrollListener(new SwipeRefreshScrollListener(YZRecyclerView.this, swipeRefreshLayout));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshRefreshListener(YZRecyclerView.this));
    }


    /**
     * 负责响应load more时, 实效性没有对refresh的要求那么高. 因此任何不是滚动到最底部的位置, 而是任何可以被定义为最底部的位置 引起的load more 都会收到回调.
     *
     */
    public class LoadMoreListener extends RecyclerView.OnScrollListener {
        /**
         * Item count recorded when onLoadMore last fired. The count from the layout manager
         * includes the footer row.
         */
        private int previousTotalItemCount = 0;
        /**
         * Blocks repeated triggers until the item count changes.
         */
        private boolean loading = false;
        int visibleChildCount;
        int totalItemCount;
        int firstVisiblePosition;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            visibleChildCount = recyclerView.getChildCount();
            totalItemCount = getLayoutManager().getItemCount();
            // The layout manager must be a LinearLayoutManager or a subclass of it; any other type
            // throws ClassCastException.
            firstVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

            // A changed count, for example from appended items or a footer change, ends the
            // loading phase and records the new baseline.
            if (loading && totalItemCount != previousTotalItemCount) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }

            // totalItemCount小于或者等于可见的item数量的时候, 不需要加载更多
            if (!loading && totalItemCount > visibleChildCount && totalItemCount - visibleChildCount <= firstVisiblePosition + visibleThreshold) {
                // Example: 20 items, 5 visible children, first visible 14 and threshold 1 give 20
                // - 5 = 15 <= 15, so load more fires. At first visible 13, 15 > 14 and it does not
                // fire.
                if (enableLoadMore) {
                    if (actionHandler != null) {
                        previousTotalItemCount = totalItemCount;
                        actionHandler.onLoadMore();
                    }
                }
                // Set even when load more is disabled or no handler exists, so nothing fires again
                // until the count changes.
                loading = true;
            }
        }
    }

    /**
     * Both callbacks are empty by default, so a subclass overrides only the ones it needs.
     */
    public abstract static class RecyclerActionHandler {
        public void onRefresh() {}

        public void onLoadMore() {}
    }
    //endregion
}
