/*
 * Runnable that unboxes the Integer given at construction and passes it to onComplete of the
 * adapter's ILongSendMessageCallback.
 */
package io.rong.imlib;

import android.os.RemoteException;

class LongSendCompleteTask implements Runnable {
    final LongSendMessageAdapter relay;
    final Integer value;

    LongSendCompleteTask(LongSendMessageAdapter longSendMessageAdapter, Integer num) {
        this.relay = longSendMessageAdapter;
        this.value = num;
    }

    @Override
    public void run() {
        try {
            // A RemoteException is printed and swallowed.
            this.relay.longSendCallback.onComplete(this.value.intValue());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
