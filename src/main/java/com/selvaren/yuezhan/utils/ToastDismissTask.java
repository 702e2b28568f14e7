package com.selvaren.yuezhan.utils;

import java.util.Timer;
import java.util.TimerTask;

final class ToastDismissTask extends TimerTask {

    final SystemUtil.ToastCallback callback;
    final Timer timer;

    ToastDismissTask(SystemUtil.ToastCallback callback, Timer timer){
        this.callback = callback;
        this.timer = timer;
    }

    /**
     * Runs on the Timer's thread and ends it, as nothing else is scheduled there. It cancels the
     * shared toast first, then calls the callback if one was given.
     */
    @Override
    public void run() {
        timer.cancel();
        SystemUtil.toast.cancel();
        if(callback != null){
            callback.onToastDismiss();
        }
    }
}
