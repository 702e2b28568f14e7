/*
 * Runnable that delivers a download's String result to the adapter's IDownloadMediaCallback,
 * logging the callback before the call and the result after it.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.common.RLog;

class DownloadCompleteTask implements Runnable {
    final DownloadCallbackAdapter relay;
    final String result;

    DownloadCompleteTask(DownloadCallbackAdapter downloadCallbackAdapter, String str) {
        this.relay = downloadCallbackAdapter;
        this.result = str;
    }

    @Override
    public void run() {
        try {
            RLog.i(this, "onSuccess", this.relay.downloadCallback.toString());
            this.relay.downloadCallback.onComplete(this.result);
            // This log is skipped when onComplete throws a RemoteException.
            RLog.i(this, "onComplete", this.result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
