/*
 * Stand-in for the IM SDK's io.rong.imlib.model.MessageContent (SDK not served by any Maven registry);
 * not the real library. Own code: the body of one message, which encodes itself to the bytes that
 * travel to the server (JSON text in this replacement).
 */
package io.rong.imlib.model;

public abstract class MessageContent {

    /** The body as bytes for sending. */
    public abstract byte[] encode();
}
