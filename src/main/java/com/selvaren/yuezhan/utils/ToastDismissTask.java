package com.selvaren.yuezhan.utils;

import java.util.TimerTask;

final class ToastDismissTask extends TimerTask {

    final SystemUtil.ToastCallback callback;

    ToastDismissTask(SystemUtil.ToastCallback callback){
        this.callback = callback;
    }

    /**
     * Runs on the Timer's thread. It cancels the shared toast first, then calls the callback if
     * one was given.
     */
    @Override
    public void run() {
        SystemUtil.toast.cancel();
        if(callback != null){
            callback.onToastDismiss();
        }
    }
}
