/*
 * Runnable that forwards one progress value, exactly as the native side reported it, to the
 * adapter's IDownloadMediaCallback.onProgress; a RemoteException is only printed.
 */
package io.rong.imlib;

import android.os.RemoteException;

class DownloadProgressTask implements Runnable {
    final DownloadCallbackAdapter relay;
    final int progress;

    DownloadProgressTask(DownloadCallbackAdapter downloadCallbackAdapter, int i) {
        this.relay = downloadCallbackAdapter;
        this.progress = i;
    }

    @Override
    public void run() {
        try {
            this.relay.downloadCallback.onProgress(this.progress);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
