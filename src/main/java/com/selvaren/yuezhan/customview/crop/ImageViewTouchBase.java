package com.selvaren.yuezhan.customview.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that fits a RotateBitmap into itself (the base matrix) and lets it be zoomed and
 * panned on top of that (the supplementary matrix). A bitmap set before the view has been laid out
 * is applied on the first layout, through SetRotateBitmapTask.
 */
public class ImageViewTouchBase extends ImageView {

    /** Fits the bitmap into the view. */
    protected final Matrix mBaseMatrix = new Matrix();
    /** The user's zoom and pan. */
    protected final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];

    protected final RotateBitmap mBitmapDisplayed = new RotateBitmap(null);

    /** Runs ZoomRunnable frames on the main thread. */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable mOnLayoutRunnable;
    private float mMaxZoom = 1f;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable pending = mOnLayoutRunnable;
        if (pending != null) {
            mOnLayoutRunnable = null;
            pending.run();
        } else if (changed && mBitmapDisplayed.getBitmap() != null) {
            getProperBaseMatrix(mBitmapDisplayed, mBaseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    /**
     * Shows bitmap fitted to the view; resetSupp also drops the current zoom and pan. Before the
     * first layout the call is kept and made on that layout.
     */
    public void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetSupp) {
        if (getWidth() <= 0) {
            mOnLayoutRunnable = new SetRotateBitmapTask(this, bitmap, resetSupp);
            return;
        }
        if (bitmap.getBitmap() != null) {
            getProperBaseMatrix(bitmap, mBaseMatrix);
        } else {
            mBaseMatrix.reset();
        }
        setImageBitmap(bitmap.getBitmap());
        mBitmapDisplayed.setBitmap(bitmap.getBitmap());
        mBitmapDisplayed.setRotation(bitmap.getRotation());
        if (resetSupp) {
            mSuppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
        mMaxZoom = maxZoom();
    }

    /** Base matrix followed by the user's zoom and pan. */
    protected Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /** The user's zoom factor (1 = fitted). */
    protected float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    /** Zooms to scale (clamped to 1..max) about the view point (centerX, centerY). */
    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(1f, Math.min(scale, mMaxZoom));
        float delta = scale / getScale();
        mSuppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center();
    }

    /** Animates the zoom to scale over durationMs, one ZoomRunnable frame at a time. */
    protected void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float startZoom = getScale();
        float zoomStep = (scale - startZoom) / durationMs;
        mHandler.post(new ZoomRunnable(this, durationMs, System.currentTimeMillis(), startZoom, zoomStep,
                centerX, centerY));
    }

    protected void panBy(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
        center();
    }

    /** Keeps the image centred when smaller than the view, and its edges on screen when larger. */
    protected void center() {
        Bitmap bitmap = mBitmapDisplayed.getBitmap();
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = getImageViewMatrix();
        matrix.mapRect(rect);
        float deltaX = centerDelta(rect.left, rect.right, getWidth());
        float deltaY = centerDelta(rect.top, rect.bottom, getHeight());
        if (deltaX != 0 || deltaY != 0) {
            mSuppMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(getImageViewMatrix());
        }
    }

    private static float centerDelta(float start, float end, int viewSize) {
        float size = end - start;
        if (size < viewSize) {
            return (viewSize - size) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    /** Rotates, then scales the bitmap down (never up beyond 2x) to fit, centred in the view. */
    private void getProperBaseMatrix(RotateBitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        matrix.reset();
        if (width <= 0 || height <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale = Math.min(Math.min(viewWidth / width, viewHeight / height), 2f);
        matrix.postConcat(bitmap.getRotateMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
    }

    /** Up to four times the size at which one screen pixel shows one bitmap pixel. */
    private float maxZoom() {
        if (mBitmapDisplayed.getBitmap() == null || getWidth() <= 0 || getHeight() <= 0) {
            return 1f;
        }
        float fw = (float) mBitmapDisplayed.getWidth() / getWidth();
        float fh = (float) mBitmapDisplayed.getHeight() / getHeight();
        return Math.max(1f, Math.max(fw, fh) * 4);
    }
}
