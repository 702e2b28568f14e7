/*
 * Stand-in for one of the IM SDK's handler-side adapters (io.rong.imlib.CreateDiscussionCallback; SDK not
 * served by any Maven registry); not the real library. Own code written from its caller
 * CreateDiscussionTask: keeps the name and members of a discussion being created, and when the native
 * side answers with the new discussion id, posts a CreateDiscussionTask that builds the Discussion for
 * the remote callback. Discussions are not part of this replacement (nothing creates one).
 */
package io.rong.imlib;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

class CreateDiscussionCallback implements NativeClient.IResultCallback {
    final LibHandlerStub host;
    final String discussionName;
    final List<String> memberIds;
    final IResultCallback resultCallback;

    CreateDiscussionCallback(LibHandlerStub host, String discussionName, List<String> memberIds,
                             IResultCallback resultCallback) {
        this.host = host;
        this.discussionName = discussionName;
        this.memberIds = memberIds == null ? new ArrayList<String>() : memberIds;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onSuccess(Object discussionId) {
        host.handler.post(new CreateDiscussionTask(this, (String) discussionId));
    }

    @Override
    public void onError(int errorCode) {
        try {
            resultCallback.onFailure(errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
