package com.selvaren.yuezhan.controllers.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A picture grid that is part of a larger card: it does not scroll, it is as high as its rows,
 * and its column count follows the number of pictures (1 gives one column, 2 and 4 give two,
 * any other count three). Cells are square and 4dp apart.
 * <p>
 * Call {@link #setItemCount(int)} with the number of pictures before setting or refreshing the
 * adapter. The view has no resources of its own.
 */
public class GridRecyclerView extends RecyclerView {

    private static final int SPACING_DP = 4;

    private final int spacing;
    private int spanCount = 3;
    /** Side of a square cell in pixels, from the last measured width; 0 before that. */
    private int cellSize;

    public GridRecyclerView(Context context) {
        this(context, null);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        spacing = (int) (SPACING_DP * getResources().getDisplayMetrics().density + 0.5f);
        setNestedScrollingEnabled(false);
        setHasFixedSize(false);
        setLayoutManager(new SquareGridLayoutManager(context, spanCount));
        addItemDecoration(new SpacingDecoration());
    }

    /**
     * Sets the number of pictures, which decides the column count.
     */
    public void setItemCount(int count) {
        int columns = columnsFor(count);
        if (columns != spanCount || !(getLayoutManager() instanceof GridLayoutManager)) {
            spanCount = columns;
            if (getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) getLayoutManager()).setSpanCount(columns);
            } else {
                setLayoutManager(new SquareGridLayoutManager(getContext(), columns));
            }
            updateCellSize(getWidth());
            requestLayout();
        }
    }

    /**
     * The column count for a number of pictures: 1 → 1, 2 and 4 → 2, otherwise 3.
     */
    public static int columnsFor(int count) {
        if (count <= 1) {
            return 1;
        }
        if (count == 2 || count == 4) {
            return 2;
        }
        return 3;
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The cell size must be known before the layout manager lays the children out, which it
        // does while this view measures itself.
        if (MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED) {
            updateCellSize(MeasureSpec.getSize(widthSpec));
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    private void updateCellSize(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        // Each cell loses the same share of the gaps between the columns.
        cellSize = Math.max(0, (available - spacing * (spanCount - 1)) / spanCount);
    }

    /**
     * Makes every child a square of cellSize, by rejecting and regenerating layout params that
     * have another size each time a child is fetched for layout.
     */
    private class SquareGridLayoutManager extends GridLayoutManager {
        SquareGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
            return super.checkLayoutParams(lp)
                    && (cellSize <= 0 || (lp.height == cellSize && lp.width == ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return square(super.generateDefaultLayoutParams());
        }

        @Override
        public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            return square(super.generateLayoutParams(lp));
        }

        private RecyclerView.LayoutParams square(RecyclerView.LayoutParams lp) {
            if (cellSize > 0) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = cellSize;
            }
            return lp;
        }
    }

    /**
     * Spreads the gaps between columns so that every cell keeps the same width, and puts a gap
     * above every row but the first.
     */
    private class SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == NO_POSITION) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            int columns = spanCount;
            int column = position % columns;
            int left = column * spacing / columns;
            int right = spacing - (column + 1) * spacing / columns;
            int top = position >= columns ? spacing : 0;
            outRect.set(left, top, right, 0);
        }
    }
}
