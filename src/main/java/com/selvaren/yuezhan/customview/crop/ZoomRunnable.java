/*
 * Animates a zoom linearly over durationMs, calling zoomTo around one centre at each step and
 * reposting itself to view.mHandler until the time is up.
 */
package com.selvaren.yuezhan.customview.crop;

class ZoomRunnable implements Runnable {

    final ImageViewTouchBase view;
    final float durationMs;
    final long startTime;
    final float startZoom;
    /**
     * Zoom change per millisecond: startZoom 1, zoomStep 0.005 and durationMs 200 give 1.5 at 100
     * ms and 2.0 at the end.
     */
    final float zoomStep;
    final float centerX;
    final float centerY;

    ZoomRunnable(ImageViewTouchBase view,float durationMs, long startTime,float startZoom,float zoomStep,float centerX,float centerY) {
        this.view = view;
        this.durationMs = durationMs;
        this.startTime = startTime;
        this.startZoom = startZoom;
        this.zoomStep = zoomStep;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Clamping elapsed time makes the last step land exactly on the end zoom even if it runs
        // late.
        float currentMs = Math.min(durationMs, now - startTime);
        float target = startZoom + zoomStep * currentMs;
        view.zoomTo(target, centerX, centerY);

        if (currentMs < durationMs) {
            view.mHandler.post(this);
        }
    }
}
