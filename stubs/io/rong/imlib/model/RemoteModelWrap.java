/*
 * Stand-in for the IM SDK's io.rong.imlib.model.RemoteModelWrap (SDK not served by any Maven registry);
 * not the real library. In the SDK it carried one model object across the process boundary; this
 * replacement runs in one process, so it simply holds the object.
 */
package io.rong.imlib.model;

public class RemoteModelWrap {

    private final Object content;

    public RemoteModelWrap(Object content) {
        this.content = content;
    }

    public Object getContent() {
        return content;
    }
}
