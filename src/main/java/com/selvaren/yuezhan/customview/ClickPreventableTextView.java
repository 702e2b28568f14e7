package com.selvaren.yuezhan.customview;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A TextView whose own click is skipped when the touch lands on a ClickableSpan of its text, so a
 * tapped link (a user name in a comment) doesn't also trigger the row's click.
 */
public class ClickPreventableTextView extends TextView {
    private boolean preventClick;

    public ClickPreventableTextView(Context context) {
        super(context);
    }

    public ClickPreventableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) preventClick = spanAt(event) != null;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (preventClick) {
            preventClick = false;
            return false;
        }
        return super.performClick();
    }

    private ClickableSpan spanAt(MotionEvent event) {
        if (!(getText() instanceof Spanned) || getLayout() == null) return null;
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = getLayout().getLineForVertical(y);
        int offset = getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
