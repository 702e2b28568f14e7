/*
 * Sends message 2000 through the dispatcher's handler, then counts the latch down so a thread
 * awaiting it can continue.
 */
package com.selvaren.yuezhan.customview.crop;

import java.util.concurrent.CountDownLatch;

class SendMessageTask implements Runnable {

    final CropImage.Dispatcher dispatcher;
    final CountDownLatch latch;

    SendMessageTask(CropImage.Dispatcher dispatcher, CountDownLatch latch) {
        this.dispatcher = dispatcher;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            dispatcher.handler.sendMessage(dispatcher.handler.obtainMessage(2000));
        } catch (Exception e) {}

        // Reached even when sending throws an exception, so the waiter is released either way.
        latch.countDown();
    }
}
