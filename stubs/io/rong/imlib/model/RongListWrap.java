/*
 * Stand-in for the IM SDK's io.rong.imlib.model.RongListWrap (SDK not served by any Maven registry);
 * not the real library. Own code written from ListResultForwarder and ListResultCallback: a list of
 * models with its element type, wrapped to travel in a RemoteModelWrap.
 */
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class RongListWrap {

    private final List list;
    private final Class type;

    private RongListWrap(List list, Class type) {
        this.list = list;
        this.type = type;
    }

    /** Wraps a copy of list, whose elements are of type. */
    public static RongListWrap obtain(List list, Class type) {
        return new RongListWrap(list == null ? new ArrayList() : new ArrayList(list), type);
    }

    public List getList() {
        return list;
    }

    public Class getType() {
        return type;
    }
}
