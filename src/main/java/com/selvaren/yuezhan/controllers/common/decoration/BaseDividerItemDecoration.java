package com.selvaren.yuezhan.controllers.common.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws under each row of a vertical list the divider its {@link DrawDividerListener} asks for:
 * none, a line, or a big gap that separates two sections.
 * <p>
 * A line is the given drawable, as high as its intrinsic height (1px when it has none); a
 * left-padded line starts 16dp in from the left. A section gap is 8dp of a light background
 * closed by the divider drawable at its top and bottom edges. Positions the listener is asked
 * about are adapter positions; the divider goes below that row.
 */
public class BaseDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Decides, per adapter position, what goes under the row.
     */
    public interface DrawDividerListener {
        DividerType getDividerHeight(int position);

        DividerPadding getDividerPadding(int position);
    }

    public enum DividerType {
        DIVIDER_TYPE_NONE,
        DIVIDER_TYPE_LINE,
        DIVIDER_TYPE_SECTION_BIG,
    }

    public enum DividerPadding {
        DIVIDER_PADDING_NONE,
        DIVIDER_PADDING_LEFT,
    }

    private static final int SECTION_GAP_DP = 8;
    private static final int PADDING_LEFT_DP = 16;
    private static final int LINE_COLOR = 0xFFDDDDDD;
    private static final int SECTION_COLOR = 0xFFF2F2F2;

    private final Drawable divider;
    private final DrawDividerListener listener;
    private final int lineHeight;
    private final int sectionHeight;
    private final int paddingLeft;
    private final Paint linePaint;
    private final Paint sectionPaint;
    private final Rect bounds = new Rect();

    /**
     * @param drawableRes the line drawable; 0 draws a plain light grey 1px line instead
     */
    public BaseDividerItemDecoration(Context context, int drawableRes, DrawDividerListener listener) {
        this.listener = listener;
        this.divider = drawableRes != 0 ? ContextCompat.getDrawable(context, drawableRes) : null;
        float density = context.getResources().getDisplayMetrics().density;
        int intrinsic = divider == null ? -1 : divider.getIntrinsicHeight();
        lineHeight = intrinsic > 0 ? intrinsic : 1;
        sectionHeight = (int) (SECTION_GAP_DP * density + 0.5f);
        paddingLeft = (int) (PADDING_LEFT_DP * density + 0.5f);
        linePaint = new Paint();
        linePaint.setColor(LINE_COLOR);
        sectionPaint = new Paint();
        sectionPaint.setColor(SECTION_COLOR);
    }

    private DividerType typeAt(int position) {
        if (position == RecyclerView.NO_POSITION || listener == null) {
            return DividerType.DIVIDER_TYPE_NONE;
        }
        DividerType type = listener.getDividerHeight(position);
        return type == null ? DividerType.DIVIDER_TYPE_NONE : type;
    }

    private int heightOf(DividerType type) {
        switch (type) {
            case DIVIDER_TYPE_LINE:
                return lineHeight;
            case DIVIDER_TYPE_SECTION_BIG:
                return sectionHeight;
            default:
                return 0;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, heightOf(typeAt(position)));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int parentLeft = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            DividerType type = typeAt(position);
            int height = heightOf(type);
            if (height == 0) {
                continue;
            }
            DividerPadding padding = listener.getDividerPadding(position);
            int left = parentLeft + (padding == DividerPadding.DIVIDER_PADDING_LEFT ? paddingLeft : 0);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            int top = bottom - height;
            if (type == DividerType.DIVIDER_TYPE_SECTION_BIG) {
                c.drawRect(left, top, right, bottom, sectionPaint);
                drawLine(c, left, top, right, top + lineHeight);
                drawLine(c, left, bottom - lineHeight, right, bottom);
            } else {
                drawLine(c, left, top, right, bottom);
            }
        }
    }

    private void drawLine(Canvas c, int left, int top, int right, int bottom) {
        if (divider != null) {
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        } else {
            c.drawRect(left, top, right, bottom, linePaint);
        }
    }
}
