/*
 * Runnable that forwards one progress value, unchanged, to onProgress of the adapter's
 * IUploadCallback; a RemoteException is printed and swallowed.
 */
package io.rong.imlib;

import android.os.RemoteException;

class UploadProgressTask implements Runnable {
    final UploadCallbackAdapter relay;
    final int progress;

    UploadProgressTask(UploadCallbackAdapter uploadCallbackAdapter, int i) {
        this.relay = uploadCallbackAdapter;
        this.progress = i;
    }

    @Override
    public void run() {
        try {
            this.relay.uploadCallback.onProgress(this.progress);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
