/*
 * Runnable that captures one download progress value at construction and passes exactly that value
 * to a DownloadMediaCallback's onProgress when run.
 */
package io.rong.imlib;

class DownloadProgressTask2 implements Runnable {
    final RongIMClient.DownloadMediaCallback callback;
    final int progress;

    DownloadProgressTask2(RongIMClient.DownloadMediaCallback downloadMediaCallback, int i) {
        this.callback = downloadMediaCallback;
        this.progress = i;
    }

    @Override
    public void run() {
        this.callback.onProgress(this.progress);
    }
}
