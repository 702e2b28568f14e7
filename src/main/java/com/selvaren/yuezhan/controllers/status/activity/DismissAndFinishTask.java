/*
 * Runs after a status is deleted: it dismisses the confirmation dialog first, then finishes the
 * detail activity.
 */
package com.selvaren.yuezhan.controllers.status.activity;

class DismissAndFinishTask implements Runnable {
    final DeleteStatusCallback owner;

    DismissAndFinishTask(DeleteStatusCallback deleteStatusCallback) {
        owner = deleteStatusCallback;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
        owner.activity.finish();
    }
}
