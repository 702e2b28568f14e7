/*
 * Relays the result of the remote blacklist-add call to the owning AddToBlacklistTask's callback.
 * Either method does nothing when that callback is null.
 */
package io.rong.imlib;

import android.os.RemoteException;

class AddToBlacklistCallbackStub extends IOperationCallback.Stub {

    final AddToBlacklistTask task;

    AddToBlacklistCallbackStub(AddToBlacklistTask task) {
        this.task = task;
    }

    @Override
    public void onComplete() throws RemoteException {
        if (task.callback != null)
            task.callback.onCallback();
    }

    @Override
    public void onFailure(int erroCode) throws RemoteException {
        if (task.callback != null)
            task.callback.onFail(erroCode);
    }
}
