/*
 * Runnable that passes the stored error code to onFailure of the adapter's IUploadCallback; a
 * RemoteException is printed and swallowed.
 */
package io.rong.imlib;

import android.os.RemoteException;

class UploadFailureTask implements Runnable {
    final UploadCallbackAdapter relay;
    final int errorCode;

    UploadFailureTask(UploadCallbackAdapter uploadCallbackAdapter, int i) {
        this.relay = uploadCallbackAdapter;
        this.errorCode = i;
    }

    @Override
    public void run() {
        try {
            this.relay.uploadCallback.onFailure(this.errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
