/*
 * Stand-in for one of the IM SDK's client-side callback stubs (io.rong.imlib.RemoveFromBlacklistCallbackStub;
 * SDK not served by any Maven registry); not the real library. Own code written from its caller
 * RemoveFromBlacklistTask: relays the handler's outcome to the task's callback when it is set.
 */
package io.rong.imlib;

import android.os.RemoteException;

class RemoveFromBlacklistCallbackStub extends IOperationCallback.Stub {
    final RemoveFromBlacklistTask task;

    RemoveFromBlacklistCallbackStub(RemoveFromBlacklistTask task) {
        this.task = task;
    }

    @Override
    public void onComplete() throws RemoteException {
        if (task.callback != null) {
            task.callback.onCallback();
        }
    }

    @Override
    public void onFailure(int errorCode) throws RemoteException {
        if (task.callback != null) {
            task.callback.onFail(errorCode);
        }
    }
}
