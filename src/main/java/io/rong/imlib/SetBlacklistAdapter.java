/*
 * Relays the native set-blacklist result to an IResultCallback and normalises the returned string.
 */
package io.rong.imlib;

import android.text.TextUtils;

class SetBlacklistAdapter implements NativeObject.SetBlacklistListener {
    final NativeClient client;
    final NativeClient.IResultCallback callback;

    SetBlacklistAdapter(NativeClient nativeClient, NativeClient.IResultCallback iResultCallback) {
        client = nativeClient;
        callback = iResultCallback;
    }

    public void OnSuccess(String str) {
        // TextUtils.isEmpty treats null and the empty string alike, so both are reported as
        // onSuccess(null). Any other string is passed on as it is. A null callback drops the
        // result.
        if (!TextUtils.isEmpty(str)) {
            NativeClient.IResultCallback resultCallback = callback;
            if (resultCallback != null) {
                resultCallback.onSuccess(str);
                return;
            }
            return;
        }
        NativeClient.IResultCallback resultCallback = callback;
        if (resultCallback != null) {
            resultCallback.onSuccess(null);
        }
    }

    /**
     * Errors forward only the code, and only when a callback was given.
     */
    public void OnError(int i) {
        NativeClient.IResultCallback resultCallback = callback;
        if (resultCallback != null) {
            resultCallback.onError(i);
        }
    }
}
