/*
 * Runnable that hands the stored String result to onComplete of the adapter's IUploadCallback; a
 * RemoteException is printed and swallowed.
 */
package io.rong.imlib;

import android.os.RemoteException;

class UploadCompleteTask implements Runnable {
    final UploadCallbackAdapter relay;
    final String result;

    UploadCompleteTask(UploadCallbackAdapter uploadCallbackAdapter, String str) {
        this.relay = uploadCallbackAdapter;
        this.result = str;
    }

    @Override
    public void run() {
        try {
            this.relay.uploadCallback.onComplete(this.result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
