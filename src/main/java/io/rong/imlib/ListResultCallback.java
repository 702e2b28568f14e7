/*
 * Binder callback for a remote history request. It unwraps a RongListWrap from the RemoteModelWrap
 * and passes its list to the ResultCallback held by the owning GetRemoteHistoryRunnable.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.RemoteModelWrap;
import io.rong.imlib.model.RongListWrap;

class ListResultCallback extends IResultCallback.Stub {
    final GetRemoteHistoryRunnable owner;

    ListResultCallback(GetRemoteHistoryRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(RemoteModelWrap wrap) throws RemoteException {
        if (owner.callback != null) {
            // A null wrap, null content or content of another type all deliver null to onCallback,
            // so callers see null rather than onFail.
            if (wrap != null && wrap.getContent() != null && wrap.getContent() instanceof RongListWrap) {
                RongListWrap content = (RongListWrap) wrap.getContent();
                owner.callback.onCallback(content.getList());
            } else {
                owner.callback.onCallback(null);
            }
        }
    }

    @Override
    public void onFailure(int errorCode) throws RemoteException {
        if (owner.callback != null) {
            owner.callback.onFail(RongIMClient.ErrorCode.valueOf(errorCode));
        }
    }
}
