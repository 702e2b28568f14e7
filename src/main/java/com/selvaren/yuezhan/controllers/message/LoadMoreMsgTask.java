/*
 * Delayed load-more posted by MessageActionHandler that asks for the next page only once the list
 * already holds at least ten messages.
 */
package com.selvaren.yuezhan.controllers.message;

class LoadMoreMsgTask implements Runnable {
  final MessageActionHandler handler;


  LoadMoreMsgTask(MessageActionHandler a) {
    handler = a;
  }

  /**
   * With fewer than ten messages no request is made, so the footer keeps its current state.
   */
  public void run() {
    if (handler.fragment.messages.size() >= 10) {
      handler.fragment.loadingMsgList(false);
    }
  }
}
