/*
 * Bridges a native download callback that reports progress to IDownloadMediaCallback. It posts one
 * Runnable per event on the LibHandlerStub's handler: a DownloadProgressTask, DownloadCompleteTask
 * or DownloadFailureTask.
 */
package io.rong.imlib;

class DownloadCallbackAdapter implements NativeClient.IResultProgressCallback {
    final LibHandlerStub handlerStub;
    final IDownloadMediaCallback downloadCallback;

    DownloadCallbackAdapter(LibHandlerStub libHandlerStub, IDownloadMediaCallback iDownloadMediaCallback) {
        this.handlerStub = libHandlerStub;
        this.downloadCallback = iDownloadMediaCallback;
    }

    @Override
    public void onSuccess(Object o) {
        // The success object must be a String; it becomes the value passed to onComplete.
        deliverResult((String) o);
    }

    @Override
    public void onProgress(int progress) {
        this.handlerStub.handler.post(new DownloadProgressTask(this, progress));
    }

    public void deliverResult(String result) {
        this.handlerStub.handler.post(new DownloadCompleteTask(this, result));
    }

    @Override
    public void onError(int errorCode) {
        this.handlerStub.handler.post(new DownloadFailureTask(this, errorCode));
    }
}
