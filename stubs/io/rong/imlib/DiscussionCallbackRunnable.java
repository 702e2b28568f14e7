/*
 * Stand-in for one of the IM SDK's handler-side tasks (io.rong.imlib.DiscussionCallbackRunnable; SDK not
 * served by any Maven registry); not the real library. Own code written from its caller
 * DiscussionResultForwarder: hands the discussion, wrapped, to the forwarder's remote callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.RemoteModelWrap;

class DiscussionCallbackRunnable implements Runnable {
    final DiscussionResultForwarder forwarder;
    final Discussion discussion;

    DiscussionCallbackRunnable(DiscussionResultForwarder forwarder, Discussion discussion) {
        this.forwarder = forwarder;
        this.discussion = discussion;
    }

    @Override
    public void run() {
        try {
            forwarder.callback.onComplete(discussion == null ? null : new RemoteModelWrap(discussion));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
