/*
 * Delayed refresh posted by MessageActionHandler; it reloads the message list from offset 0.
 */
package com.selvaren.yuezhan.controllers.message;

class RefreshMsgTask implements Runnable {
        final MessageActionHandler handler;


        RefreshMsgTask(MessageActionHandler a) {
                handler = a;
        }

        public void run() {
                handler.fragment.loadingMsgList(true);
        }
}
