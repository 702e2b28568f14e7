/*
 * Builds the Discussion for a newly assigned id from the owning CreateDiscussionCallback's name,
 * its member ids and its host's current user. It then hands the Discussion, wrapped in a
 * RemoteModelWrap, to the owner's remote result callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.RemoteModelWrap;

class CreateDiscussionTask implements Runnable {

	final CreateDiscussionCallback owner;
	final String discussionId;

	CreateDiscussionTask(CreateDiscussionCallback owner, String discussionId) {
		this.owner = owner;
		this.discussionId = discussionId;
	}

	@Override
	public void run() {
		Discussion discussion = new Discussion(discussionId, owner.discussionName,
				owner.host.currentUserId, true, owner.memberIds);
		RemoteModelWrap wrap = new RemoteModelWrap(discussion);
		try {
			owner.resultCallback.onComplete(wrap);
		} catch (RemoteException e) {
			// A failed delivery is only printed.
			e.printStackTrace();
		}

	}
}
