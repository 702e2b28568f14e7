/*
 * Receives native connection status codes, logs each one, cancels the heartbeat for most codes and
 * forwards the code to an optional IConnectionStatusListener. All of this runs directly on the
 * calling thread rather than through the handler.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.common.RLog;
import io.rong.common.WakeLockUtils;

class ConnectionStatusAdapter implements NativeClient.ICodeListener {
    final LibHandlerStub handlerStub;
    final IConnectionStatusListener statusListener;

    ConnectionStatusAdapter(LibHandlerStub libHandlerStub, IConnectionStatusListener iConnectionStatusListener) {
        this.handlerStub = libHandlerStub;
        this.statusListener = iConnectionStatusListener;
    }

    @Override
    public void onChanged(int code) {
        try {
            RLog.d(this.handlerStub, "setConnectionStatusListener : onChanged", "status:" + code);
            // The heartbeat is cancelled for every status except 0 and 33005.
            if (code != 33005 && code != 0) {
                WakeLockUtils.cancelHeartbeat(this.handlerStub.context);
            }
            // The listener may be null; the heartbeat rule above still applies then.
            if (this.statusListener != null) {
                this.statusListener.onChanged(code);
            }
        } catch (RemoteException e) {
            // A RemoteException is both printed and logged as an error.
            e.printStackTrace();
            RLog.e(this.handlerStub, "setConnectionStatusListener : onChanged", "RemoteException", e);
        }
    }
}
