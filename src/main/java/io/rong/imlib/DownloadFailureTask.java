/*
 * Runnable that passes the stored error code to onFailure of the adapter's IDownloadMediaCallback;
 * a RemoteException is printed and ignored.
 */
package io.rong.imlib;

import android.os.RemoteException;

class DownloadFailureTask implements Runnable {
    final DownloadCallbackAdapter relay;
    final int errorCode;

    DownloadFailureTask(DownloadCallbackAdapter downloadCallbackAdapter, int i) {
        this.relay = downloadCallbackAdapter;
        this.errorCode = i;
    }

    @Override
    public void run() {
        try {
            this.relay.downloadCallback.onFailure(this.errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
