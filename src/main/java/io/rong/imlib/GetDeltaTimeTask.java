/*
 * Reads the delta time from the remote lib handler into result[0] for a thread waiting on the
 * latch.
 */
package io.rong.imlib;

import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

class GetDeltaTimeTask implements Runnable {

	final RongIMClient client;
	final long[] result;
	final CountDownLatch latch;

	GetDeltaTimeTask(RongIMClient client, long[] result, CountDownLatch latch) {
		this.client = client;
		this.result = result;
		this.latch = latch;
	}

	@Override
	public void run() {
		// Without a handler, the task returns without writing result[0] or counting the latch
		// down.
		if (client.libHandler == null) {
			return;
		} else {
			try {
				// the latch is released only when the delta time was read
				result[0] = RongIMClient.instance.libHandler
						.getDeltaTime();
				latch.countDown();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
