package com.selvaren.yuezhan.customview.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

/**
 * One crop rectangle over the image: kept in image coordinates (mCropRect) and drawn in view
 * coordinates through the image matrix. The area outside a focused rectangle is dimmed. It can be
 * moved, or grown from an edge, by motions given in view pixels; with maintainAspectRatio the
 * width:height of setup's rectangle is kept.
 */
class HighlightView {

    static final int GROW_NONE = 1;
    static final int GROW_LEFT_EDGE = 1 << 1;
    static final int GROW_RIGHT_EDGE = 1 << 2;
    static final int GROW_TOP_EDGE = 1 << 3;
    static final int GROW_BOTTOM_EDGE = 1 << 4;
    static final int MOVE = 1 << 5;

    /** How close (view pixels) a touch must be to an edge to grab it. */
    private static final float HYSTERESIS = 20f;
    /** Smallest side of the crop rectangle, in view pixels. */
    private static final float MIN_SIDE = 25f;

    private final View mContext;
    final Matrix mMatrix = new Matrix();
    RectF mCropRect;
    Rect mDrawRect;
    private RectF mImageRect;

    private boolean mCircle;
    private boolean mMaintainAspectRatio;
    private float mInitialAspectRatio = 1f;
    private boolean mIsFocused;

    private final Paint mFocusPaint = new Paint();
    private final Paint mNoFocusPaint = new Paint();
    private final Paint mOutlinePaint = new Paint();

    HighlightView(View context) {
        mContext = context;
    }

    /**
     * @param m the image view's matrix (image to view coordinates); null means identity
     * @param imageRect the whole image, which the crop never leaves
     * @param cropRect the initial crop, in image coordinates
     */
    void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspectRatio) {
        if (m != null) {
            mMatrix.set(m);
        } else {
            mMatrix.reset();
        }
        mCropRect = new RectF(cropRect);
        mImageRect = new RectF(imageRect);
        mCircle = circle;
        mMaintainAspectRatio = circle || maintainAspectRatio;
        mInitialAspectRatio = cropRect.height() > 0 ? cropRect.width() / cropRect.height() : 1f;
        mDrawRect = computeLayout();

        mFocusPaint.setARGB(125, 50, 50, 50);
        mNoFocusPaint.setARGB(125, 50, 50, 50);
        mOutlinePaint.setStrokeWidth(3f);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setAntiAlias(true);
    }

    void setFocus(boolean focused) {
        mIsFocused = focused;
    }

    boolean hasFocus() {
        return mIsFocused;
    }

    /** Follows a new image matrix (after a zoom, pan or layout). */
    void setMatrix(Matrix m) {
        mMatrix.set(m);
        invalidate();
    }

    void invalidate() {
        mDrawRect = computeLayout();
    }

    void draw(Canvas canvas) {
        if (mDrawRect == null) {
            return;
        }
        canvas.save();
        Path path = new Path();
        if (mIsFocused) {
            Rect viewDrawingRect = new Rect();
            mContext.getDrawingRect(viewDrawingRect);
            if (mCircle) {
                path.addCircle(mDrawRect.exactCenterX(), mDrawRect.exactCenterY(), mDrawRect.width() / 2f,
                        Path.Direction.CW);
            } else {
                path.addRect(new RectF(mDrawRect), Path.Direction.CW);
            }
            // Everything but the crop gets the dimming paint.
            canvas.save();
            canvas.clipRect(viewDrawingRect);
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawRect(viewDrawingRect, mFocusPaint);
            canvas.restore();
            mOutlinePaint.setColor(0xFFFF8A00);
        } else {
            path.addRect(new RectF(mDrawRect), Path.Direction.CW);
            mOutlinePaint.setColor(Color.WHITE);
        }
        canvas.drawPath(path, mOutlinePaint);
        canvas.restore();
    }

    /** Which part of the rectangle the view point (x, y) grabs: edges, MOVE inside, or GROW_NONE. */
    int getHit(float x, float y) {
        Rect r = computeLayout();
        int retval = GROW_NONE;
        if (mCircle) {
            float distX = x - r.centerX();
            float distY = y - r.centerY();
            float distance = (float) Math.sqrt(distX * distX + distY * distY);
            float radius = r.width() / 2f;
            if (Math.abs(distance - radius) <= HYSTERESIS) {
                retval = Math.abs(distY) > Math.abs(distX)
                        ? (distY < 0 ? GROW_TOP_EDGE : GROW_BOTTOM_EDGE)
                        : (distX < 0 ? GROW_LEFT_EDGE : GROW_RIGHT_EDGE);
            } else if (distance < radius) {
                retval = MOVE;
            }
            return retval;
        }
        boolean verticalCheck = y >= r.top - HYSTERESIS && y < r.bottom + HYSTERESIS;
        boolean horizCheck = x >= r.left - HYSTERESIS && x < r.right + HYSTERESIS;
        if (Math.abs(r.left - x) < HYSTERESIS && verticalCheck) {
            retval |= GROW_LEFT_EDGE;
        }
        if (Math.abs(r.right - x) < HYSTERESIS && verticalCheck) {
            retval |= GROW_RIGHT_EDGE;
        }
        if (Math.abs(r.top - y) < HYSTERESIS && horizCheck) {
            retval |= GROW_TOP_EDGE;
        }
        if (Math.abs(r.bottom - y) < HYSTERESIS && horizCheck) {
            retval |= GROW_BOTTOM_EDGE;
        }
        if (retval == GROW_NONE && r.contains((int) x, (int) y)) {
            retval = MOVE;
        }
        return retval;
    }

    /** Applies a drag of (dx, dy) view pixels to the part grabbed by getHit. */
    void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        if (edge == GROW_NONE || r.width() == 0 || r.height() == 0) {
            return;
        }
        // View pixels to image pixels.
        dx *= mCropRect.width() / r.width();
        dy *= mCropRect.height() / r.height();
        if (edge == MOVE) {
            moveBy(dx, dy);
            return;
        }
        if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
            dx = 0;
        }
        if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
            dy = 0;
        }
        float xDelta = dx * ((edge & GROW_LEFT_EDGE) != 0 ? -1 : 1);
        float yDelta = dy * ((edge & GROW_TOP_EDGE) != 0 ? -1 : 1);
        growBy(xDelta, yDelta);
    }

    /** Moves the crop by (dx, dy) image pixels, stopping at the image's edges. */
    void moveBy(float dx, float dy) {
        mCropRect.offset(dx, dy);
        mCropRect.offset(Math.max(0, mImageRect.left - mCropRect.left),
                Math.max(0, mImageRect.top - mCropRect.top));
        mCropRect.offset(Math.min(0, mImageRect.right - mCropRect.right),
                Math.min(0, mImageRect.bottom - mCropRect.bottom));
        mDrawRect = computeLayout();
        mContext.invalidate();
    }

    /** Grows (or shrinks) the crop by dx on each side horizontally and dy vertically, about its centre. */
    void growBy(float dx, float dy) {
        if (mMaintainAspectRatio) {
            if (dx != 0) {
                dy = dx / mInitialAspectRatio;
            } else if (dy != 0) {
                dx = dy * mInitialAspectRatio;
            }
        }
        RectF r = new RectF(mCropRect);
        // Not wider or taller than the image.
        if (dx > 0 && r.width() + 2 * dx > mImageRect.width()) {
            dx = (mImageRect.width() - r.width()) / 2f;
            if (mMaintainAspectRatio) {
                dy = dx / mInitialAspectRatio;
            }
        }
        if (dy > 0 && r.height() + 2 * dy > mImageRect.height()) {
            dy = (mImageRect.height() - r.height()) / 2f;
            if (mMaintainAspectRatio) {
                dx = dy * mInitialAspectRatio;
            }
        }
        r.inset(-dx, -dy);
        // Not smaller than MIN_SIDE view pixels.
        float minSide = MIN_SIDE * mCropRect.width() / Math.max(1, computeLayout().width());
        if (r.width() < minSide) {
            r.inset(-(minSide - r.width()) / 2f, 0);
        }
        float minHeight = mMaintainAspectRatio ? minSide / mInitialAspectRatio : minSide;
        if (r.height() < minHeight) {
            r.inset(0, -(minHeight - r.height()) / 2f);
        }
        // Back inside the image.
        if (r.left < mImageRect.left) {
            r.offset(mImageRect.left - r.left, 0);
        } else if (r.right > mImageRect.right) {
            r.offset(-(r.right - mImageRect.right), 0);
        }
        if (r.top < mImageRect.top) {
            r.offset(0, mImageRect.top - r.top);
        } else if (r.bottom > mImageRect.bottom) {
            r.offset(0, -(r.bottom - mImageRect.bottom));
        }
        mCropRect.set(r);
        mDrawRect = computeLayout();
        mContext.invalidate();
    }

    /** The crop in image pixels. */
    Rect getCropRect() {
        return new Rect((int) mCropRect.left, (int) mCropRect.top, (int) mCropRect.right, (int) mCropRect.bottom);
    }

    /** The crop in view pixels. */
    private Rect computeLayout() {
        if (mCropRect == null) {
            return new Rect();
        }
        RectF r = new RectF(mCropRect);
        mMatrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }
}
