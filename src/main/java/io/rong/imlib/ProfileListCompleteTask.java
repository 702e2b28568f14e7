/*
 * Runnable that wraps the captured profile list in a RemoteModelWrap and completes the adapter's
 * IResultCallback with it, printing and dropping any RemoteException.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.PublicServiceProfileList;
import io.rong.imlib.model.RemoteModelWrap;

class ProfileListCompleteTask implements Runnable {
    final ProfileListCallbackAdapter adapter;
    final PublicServiceProfileList list;

    ProfileListCompleteTask(ProfileListCallbackAdapter adapter, PublicServiceProfileList list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void run() {
        // Unlike ProfileCompleteTask, there is no null check here, so the list is always handed to
        // the RemoteModelWrap constructor.
        RemoteModelWrap wrap = new RemoteModelWrap(this.list);
        try {
            this.adapter.callback.onComplete(wrap);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
