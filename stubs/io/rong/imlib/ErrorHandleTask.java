/*
 * Stand-in for one of the IM SDK's handler-side tasks (io.rong.imlib.ErrorHandleTask; SDK not served by
 * any Maven registry); not the real library. Own code written from its caller OperationRelay8: delivers
 * the native error code to the relay's remote operation callback on the handler thread.
 */
package io.rong.imlib;

import android.os.RemoteException;

class ErrorHandleTask implements Runnable {
    final OperationRelay8 relay;
    final int errorCode;

    ErrorHandleTask(OperationRelay8 relay, int errorCode) {
        this.relay = relay;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        try {
            relay.operationCallback.onFailure(errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
