/*
 * When run, delivers an integer failure code to the remote callback held by a
 * DiscussionResultForwarder. A RemoteException is logged instead of escaping run.
 */
package io.rong.imlib;

import android.os.RemoteException;

class NotifyFailureTask implements Runnable {
    final DiscussionResultForwarder holder;
    final int errorCode;

    NotifyFailureTask(DiscussionResultForwarder holder, int errorCode) {
        this.holder = holder;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        try {
            holder.callback.onFailure(errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
