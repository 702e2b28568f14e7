/*
 * Wraps a subclass's items in a RecyclerView adapter that can append one extra footer row showing
 * load progress, a no-more-data hint or a blank hint. Subclasses supply items through the abstract
 * basic methods, and the footer sits at the index equal to the basic count. setFooterState sets
 * both the state and whether the row exists, so getItemCount, getItemViewType and onBindViewHolder
 * read the same pair. The footer text comes from string resources that setHintForState can replace
 * per state.
 */
package com.selvaren.yuezhan.controllers.common.view.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvaren.yuezhan.R;

public abstract class YZRecyclerAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter {


    // viewType
    public static final int TYPE_FOOTER = Integer.MIN_VALUE;
    // footer status
    private FooterState footerState;
    /**
     * String resource ids for each state's footer text. A null blank hint hides the text, while
     * the refreshing and no-more-data ids go straight to setText.
     */
    private Integer refreshingHintRes = R.string.load_more_refreshing_default;
    private Integer noMoreDataHintRes = R.string.load_more_no_more_data_default;
    private Integer blankHintRes = R.string.load_more_blank_default;

    //region private and helper methods
    // footer visibility

    private boolean showFooter;


    /**
     * True only in the refreshing state, which showLoadMore sets.
     */
    public boolean isLoading() {
        return this.footerState == FooterState.FOOTER_STATE_REFRESHING;
    }

    /**
     * Every state except HIDDEN keeps the footer row. The row count changes here, so the list
     * reflects it on the adapter's next change notification.
     */
    protected void setFooterState(FooterState footerState) {
        this.footerState = footerState;

        switch (footerState) {
            case FOOTER_STATE_BLANK:
                showFooter = true;
                break;
            case FOOTER_STATE_HIDDEN:
                showFooter = false;
                break;
            case FOOTER_STATE_NO_MORE_DATA:
                showFooter = true;
                break;
            case FOOTER_STATE_REFRESHING:
                showFooter = true;
                break;
        }
    }

    // customize footer
    public void setHintForState(Integer hintRes, FooterState state) {
        // HIDDEN has no hint and falls through unchanged. Passing null for BLANK makes the blank
        // footer hide its text.
        switch (state) {
            case FOOTER_STATE_BLANK:
                blankHintRes = hintRes;
                break;
            case FOOTER_STATE_NO_MORE_DATA:
                noMoreDataHintRes = hintRes;
                break;
            case FOOTER_STATE_REFRESHING:
                refreshingHintRes = hintRes;
                break;
        }
    }

    //endregion

    //region recycleview lifecycle methods
    // ================== RecycleView Methods ==================

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    public abstract int getBasicItemViewType(int position);

    /**
     * Counts subclass items only, without the footer. EmptyViewDataObserver also uses it to decide
     * whether the list is empty.
     */
    public abstract int getBasicItemCount();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // The footer inflates its own progress-bar layout; every other type goes to the subclass.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_bottom_progressbar, parent, false);
            vh = new FooterViewHolder(view);
        } else {
            vh =  onCreateItemViewHolder(parent, viewType);
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are recognised by class, not position. Every other holder is cast to VH,
        // so onCreateItemViewHolder must return that type.
        if (holder instanceof YZRecyclerAdapter.FooterViewHolder) {

            FooterViewHolder footerHolder = (FooterViewHolder) holder;

            switch (footerState) {
                case FOOTER_STATE_HIDDEN:
                    footerHolder.itemView.setVisibility(View.GONE);
                    break;
                case FOOTER_STATE_REFRESHING:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.loadMoreText.setText(refreshingHintRes);
                    break;
                case FOOTER_STATE_NO_MORE_DATA:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.loadMoreText.setText(noMoreDataHintRes);
                    break;
                case FOOTER_STATE_BLANK:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    // A null blank hint hides the text entirely instead of showing an empty label.
                    if (blankHintRes != null) {
                        footerHolder.loadMoreText.setVisibility(View.VISIBLE);
                        footerHolder.loadMoreText.setText(blankHintRes);
                    } else {
                        footerHolder.loadMoreText.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            onBindItemViewHolder((VH) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 basic items and the footer shown, the count is 6 and position 5 is
        // TYPE_FOOTER, while positions 0 to 4 go to the subclass.
        if (position == getBasicItemCount() && showFooter) {
            return TYPE_FOOTER;
        } else {
            return getBasicItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        int count = getBasicItemCount();
        count += showFooter ? 1 : 0;
        return count;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever items before it are added
        // or removed.
        return position;
    }


    //endregion

    // ================ FooterViewHolder===========
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the footer's progress bar and text, found by id in custom_bottom_progressbar. This
         * itemView hides the inherited field but refers to the same view.
         */
        public View itemView;
        public ProgressBar progressBar;
        public TextView loadMoreText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            progressBar = (ProgressBar) itemView.findViewById(R.id.bottom_progress_bar);
            loadMoreText = (TextView) itemView.findViewById(R.id.tvLoadMore);
        }
    }

    /**
     * Only HIDDEN removes the footer row. The other three keep it and differ in progress bar
     * visibility and text.
     */
    public enum FooterState {
        FOOTER_STATE_HIDDEN,
        FOOTER_STATE_REFRESHING,
        FOOTER_STATE_NO_MORE_DATA,
        FOOTER_STATE_BLANK,
    }
}
