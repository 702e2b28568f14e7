/*
 * Runnable that completes a ProfileCallbackAdapter's IResultCallback with the captured profile
 * wrapped in a RemoteModelWrap, printing and dropping any RemoteException.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.RemoteModelWrap;

class ProfileCompleteTask implements Runnable {
    final ProfileCallbackAdapter adapter;
    final PublicServiceProfile profile;

    ProfileCompleteTask(ProfileCallbackAdapter adapter, PublicServiceProfile profile) {
        this.adapter = adapter;
        this.profile = profile;
    }

    @Override
    public void run() {
        // A null profile is sent as a null wrap rather than being wrapped, so the callback
        // receives null when there is no profile.
        RemoteModelWrap wrap = null;
        if (this.profile != null) {
            wrap = new RemoteModelWrap(this.profile);
        }
        try {
            this.adapter.callback.onComplete(wrap);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
