/*
 * Bridges native upload events to IUploadCallback on the LibHandlerStub's handler. Each progress
 * value becomes an UploadProgressTask, the String result becomes an UploadCompleteTask through
 * deliverResult, and an error code becomes an UploadFailureTask.
 */
package io.rong.imlib;

class UploadCallbackAdapter implements NativeClient.IResultProgressCallback {
    final LibHandlerStub handlerStub;
    final IUploadCallback uploadCallback;

    UploadCallbackAdapter(LibHandlerStub libHandlerStub, IUploadCallback iUploadCallback) {
        this.handlerStub = libHandlerStub;
        this.uploadCallback = iUploadCallback;
    }

    @Override
    public void onSuccess(Object o) {
        // A success object that is not a String makes this cast throw.
        deliverResult((String) o);
    }

    @Override
    public void onProgress(int progress) {
        this.handlerStub.handler.post(new UploadProgressTask(this, progress));
    }

    public void deliverResult(String result) {
        this.handlerStub.handler.post(new UploadCompleteTask(this, result));
    }

    @Override
    public void onError(int errorCode) {
        this.handlerStub.handler.post(new UploadFailureTask(this, errorCode));
    }
}
