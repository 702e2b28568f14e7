/*
 * Stand-in for the com.renrelor library's StoreStatusCallback (the library is not served by any
 * Maven registry); not the real library. Asked by a resource request whose file is already stored
 * whether that stored copy may be used instead of downloading the resource again.
 */
package com.renrelor.network;

import java.io.File;

public interface StoreStatusCallback {

    /** True when the copy already stored at file is current, so no download is needed. */
    boolean isStored(File file);
}
