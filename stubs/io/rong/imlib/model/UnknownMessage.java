/*
 * Stand-in for the IM SDK's io.rong.imlib.model.UnknownMessage (SDK not served by any Maven registry);
 * not the real library. Own code written from ReceiveMessageAdapter: the content of a message whose
 * type this client can't read; it keeps the raw bytes.
 */
package io.rong.imlib.model;

public class UnknownMessage extends MessageContent {

    private final byte[] data;

    public UnknownMessage(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
    }

    @Override
    public byte[] encode() {
        return data.clone();
    }
}
