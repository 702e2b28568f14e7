/*
 * Runnable that reports a send failure as two ints, the unboxed Integer value and then the native
 * error code, to ILongSendMessageCallback.onFailure.
 */
package io.rong.imlib;

import android.os.RemoteException;

class LongSendFailureTask implements Runnable {
    final LongSendMessageAdapter relay;
    final Integer value;
    final int errorCode;

    LongSendFailureTask(LongSendMessageAdapter longSendMessageAdapter, Integer num, int i) {
        this.relay = longSendMessageAdapter;
        this.value = num;
        this.errorCode = i;
    }

    @Override
    public void run() {
        try {
            this.relay.longSendCallback.onFailure(this.value.intValue(), this.errorCode);
        } catch (RemoteException e) {
            // A RemoteException is printed only.
            e.printStackTrace();
        }
    }
}
