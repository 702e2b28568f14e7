/*
 * Stand-in for the com.renrelor library's ResCallback (the library is not served by any Maven
 * registry); not the real library. Told the outcome of one ResourceHandler.requestResource call;
 * called on the handler's worker thread.
 */
package com.renrelor.resource;

import com.renrelor.exception.BaseException;
import com.renrelor.network.AbstractHttpRequest;

import java.io.File;

public interface ResCallback {

    /** The resource is stored at file. */
    void onComplete(AbstractHttpRequest<File> request, File file);

    void onFailure(AbstractHttpRequest<File> request, BaseException e);
}
