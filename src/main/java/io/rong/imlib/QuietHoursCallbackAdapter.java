/*
 * Relays a native quiet-hours query result to IGetNotificationQuietHoursCallback. It posts a
 * QuietHoursSuccessTask carrying startTime and spanMinutes, or a QuietHoursFailureTask carrying
 * the error code, on the LibHandlerStub's handler.
 */
package io.rong.imlib;

class QuietHoursCallbackAdapter implements NativeClient.GetNotificationQuietHoursCallback {
    final LibHandlerStub handlerStub;
    final IGetNotificationQuietHoursCallback quietHoursCallback;

    QuietHoursCallbackAdapter(LibHandlerStub libHandlerStub, IGetNotificationQuietHoursCallback iGetNotificationQuietHoursCallback) {
        this.handlerStub = libHandlerStub;
        this.quietHoursCallback = iGetNotificationQuietHoursCallback;
    }

    @Override
    public void onError(int errorCode) {
        this.handlerStub.handler.post(new QuietHoursFailureTask(this, errorCode));
    }

    @Override
    public void onSuccess(String startTime, int spanMinutes) {
        this.handlerStub.handler.post(new QuietHoursSuccessTask(this, startTime, spanMinutes));
    }
}
