package com.selvaren.yuezhan.controllers.common.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws 1px divider lines between the rows of a list laid out by a LinearLayoutManager.
 * <p>
 * A divider sits between every two adjacent items. {@code showFirstDivider} adds one before the
 * first item (adapter position 0) and {@code showLastDivider} one after the last item (the last
 * adapter position, which in a load-more list is the footer row while it is shown).
 * <p>
 * The orientation is the layout manager's: {@link LinearLayoutManager#VERTICAL} (1) draws
 * horizontal lines under the rows, {@link LinearLayoutManager#HORIZONTAL} (0) vertical lines
 * after the columns. The line color is a constant; the view has no resources of its own.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0xFFDDDDDD;

    private final int orientation;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;
    private final int dividerSize;
    private final Paint paint;
    private final Rect bounds = new Rect();

    public DividerItemDecoration(Context context, int orientation, boolean showFirstDivider, boolean showLastDivider) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        this.orientation = orientation;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
        this.dividerSize = 1;
        paint = new Paint();
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Whether a divider follows the item at this position (below it, or to its right).
     */
    private boolean hasDividerAfter(int position, int itemCount) {
        if (position == RecyclerView.NO_POSITION || position >= itemCount) {
            return false;
        }
        return position < itemCount - 1 || showLastDivider;
    }

    private boolean hasDividerBefore(int position) {
        return showFirstDivider && position == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        int before = hasDividerBefore(position) ? dividerSize : 0;
        int after = hasDividerAfter(position, itemCount) ? dividerSize : 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontalLines(c, parent, state);
        } else {
            drawVerticalLines(c, parent, state);
        }
    }

    private void drawHorizontalLines(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Decorated bounds include the offsets given above, so the line fills the gap.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int translationY = Math.round(child.getTranslationY());
            if (hasDividerBefore(position)) {
                int top = bounds.top + translationY;
                c.drawRect(left, top, right, top + dividerSize, paint);
            }
            if (hasDividerAfter(position, itemCount)) {
                int bottom = bounds.bottom + translationY;
                c.drawRect(left, bottom - dividerSize, right, bottom, paint);
            }
        }
    }

    private void drawVerticalLines(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int translationX = Math.round(child.getTranslationX());
            if (hasDividerBefore(position)) {
                int left = bounds.left + translationX;
                c.drawRect(left, top, left + dividerSize, bottom, paint);
            }
            if (hasDividerAfter(position, itemCount)) {
                int right = bounds.right + translationX;
                c.drawRect(right - dividerSize, top, right, bottom, paint);
            }
        }
    }
}
