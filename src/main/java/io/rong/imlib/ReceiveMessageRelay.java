/*
 * Passes each received Message and its left count straight to the OnReceiveMessageListener on the
 * calling thread, after a debug log and without going through the handler.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.common.RLog;
import io.rong.imlib.model.Message;

class ReceiveMessageRelay implements NativeClient.OnReceiveMessageListener {
    final LibHandlerStub handlerStub;
    final io.rong.imlib.OnReceiveMessageListener messageListener;

    ReceiveMessageRelay(LibHandlerStub libHandlerStub, io.rong.imlib.OnReceiveMessageListener onReceiveMessageListener) {
        this.handlerStub = libHandlerStub;
        this.messageListener = onReceiveMessageListener;
    }

    @Override
    public void onReceived(Message message, int left) {
        try {
            RLog.d(this, "LibHandlerStub", "------OnReceiveMessageListener--------onReceived-------");
            this.messageListener.onReceived(message, left);
        } catch (RemoteException e) {
            // A RemoteException is only printed; the message is not delivered again.
            e.printStackTrace();
        }
    }
}
