package com.selvaren.yuezhan.customview.crop;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * The state of one crop: the bitmap, the view showing it, the crop rectangle chosen (mCrop) and
 * the shape asked for (half as high as wide, or aspectX:aspectY, 1:1 by default). start() looks for
 * faces off the main thread; the crop rectangle is then placed by FaceDetectFinish on handler's
 * thread.
 */
public class CropImage {

    private static final String TAG = "CropImage";

    final CropImageView imageView;
    /** Main-thread handler that FaceDetectFinish is posted to. */
    final Handler handler;

    Bitmap bitmap;
    /** Set while several faces were found and none has been picked yet. */
    boolean mWaitingToPick;
    HighlightView mCrop;
    boolean halfHeightCrop;
    int aspectX = 1;
    int aspectY = 1;

    public CropImage(CropImageView imageView, Handler handler) {
        this.imageView = imageView;
        this.handler = handler;
        imageView.setCropImage(this);
    }

    /** Crop height half the width. */
    public void setHalfHeightCrop(boolean halfHeight) {
        halfHeightCrop = halfHeight;
    }

    /** Crop width:height; both must be positive. */
    public void setAspect(int x, int y) {
        if (x <= 0 || y <= 0) {
            throw new IllegalArgumentException("aspect must be positive: " + x + ":" + y);
        }
        aspectX = x;
        aspectY = y;
    }

    /** Shows bitmap and drops any crop rectangle placed before. */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        mCrop = null;
        mWaitingToPick = false;
        imageView.mHighlightViews.clear();
        imageView.setImageRotateBitmapResetBase(new RotateBitmap(bitmap), true);
    }

    /** Looks for faces in the background (progress shown meanwhile), then places the crop rectangle. */
    public void start(Dispatcher dispatcher) {
        final FaceDetectTask task = new FaceDetectTask(this);
        dispatcher.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    // Detection failed (the detector takes only some bitmaps): keep the default crop.
                    Log.w(TAG, "face detection failed", e);
                    handler.post(new FaceDetectFinish(task));
                }
            }
        });
    }

    /** The part of the bitmap inside the crop rectangle, or null while none is chosen. */
    public Bitmap crop() {
        if (bitmap == null || mCrop == null || mWaitingToPick) {
            return null;
        }
        Rect r = mCrop.getCropRect();
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    /**
     * Runs jobs on a worker thread while the progress view is shown: message 2000 (show) is sent to
     * handler before the job starts, 2001 (hide) once it ends.
     */
    public static class Dispatcher {

        final Handler handler;

        public Dispatcher(Handler handler) {
            this.handler = handler;
        }

        public void runInBackground(final Runnable job) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CountDownLatch latch = new CountDownLatch(1);
                    handler.post(new SendMessageTask(Dispatcher.this, latch));
                    try {
                        latch.await();
                        job.run();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    } finally {
                        handler.sendEmptyMessage(2001);
                    }
                }
            }, "crop-worker").start();
        }
    }
}
