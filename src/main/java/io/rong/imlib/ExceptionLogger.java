/*
 * Passes each native exception code to the static connection status listener, if one is set, and
 * ignores the message text.
 */
package io.rong.imlib;

final class ExceptionLogger implements NativeObject.ExceptionListener {

    ExceptionLogger() {
    }

    public void onError(int i, String str) {
        if (NativeClient.connectionStatusListener != null) {
            NativeClient.connectionStatusListener.onChanged(i);
        }
    }
}
