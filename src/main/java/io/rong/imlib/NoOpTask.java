/*
 * Runnable whose run does nothing; it only keeps its LibHandlerStub.
 */
package io.rong.imlib;

class NoOpTask implements Runnable {
    final LibHandlerStub handlerStub;

    NoOpTask(LibHandlerStub libHandlerStub) {
        this.handlerStub = libHandlerStub;
    }

    @Override
    public void run() {
    }
}
