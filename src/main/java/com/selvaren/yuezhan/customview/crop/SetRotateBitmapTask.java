/*
 * Wraps one call to setImageRotateBitmapResetBase with its view, bitmap and flag fixed at
 * construction, so the call can be handed to a handler or queue and made later on whichever thread
 * runs it.
 */
package com.selvaren.yuezhan.customview.crop;

class SetRotateBitmapTask implements Runnable {

    final ImageViewTouchBase view;
    final RotateBitmap bitmap;
    final boolean resetBase;

    SetRotateBitmapTask(ImageViewTouchBase view,RotateBitmap bitmap,boolean resetBase) {
        this.view=view;
        this.bitmap=bitmap;
        this.resetBase=resetBase;
    }

    @Override
    public void run() {
        view.setImageRotateBitmapResetBase(bitmap, resetBase);
    }
}
