/*
 * Stand-in for the com.renrelor library's ResourceHandler (the library is not served by any Maven
 * registry); not the real library. Downloads resources into one directory on a small pool of
 * worker threads. While a resource is being fetched it is held in requesting; when its request
 * ends, the resource is removed from requesting and observers get a RequestCallback telling which
 * resource finished and whether it succeeded. Observers and ResCallbacks are called on the worker
 * thread.
 */
package com.renrelor.resource;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.renrelor.network.StoreStatusCallback;

public class ResourceHandler extends Observable {

    /** Resources whose request is running. */
    final Set<Resource> requesting = Collections.newSetFromMap(new ConcurrentHashMap<Resource, Boolean>());

    private final File directory;
    private final Executor executor;

    /** Stores into directory, fetching on two daemon worker threads. */
    public ResourceHandler(File directory) {
        this(directory, Executors.newFixedThreadPool(2, runnable -> {
            Thread thread = new Thread(runnable, "ResourceHandler");
            thread.setDaemon(true);
            return thread;
        }));
    }

    public ResourceHandler(File directory, Executor executor) {
        this.directory = directory;
        this.executor = executor;
    }

    /** Where the resource is (or will be) stored. */
    public File getFile(Resource resource) {
        return new File(directory, resource.getFileName());
    }

    public boolean isRequesting(Resource resource) {
        return requesting.contains(resource);
    }

    /** Downloads the resource; callback may be null. Throws when its URL is not a valid URI. */
    public void requestResource(Resource resource, ResCallback callback) throws URISyntaxException {
        start(new ResourceRequest(this, this, resource, callback, resource));
    }

    /**
     * Like requestResource(Resource, ResCallback), but a stored file that cachedStatus accepts is
     * reported without downloading.
     */
    public void requestResource(Resource resource, StoreStatusCallback cachedStatus, ResCallback callback)
            throws URISyntaxException {
        start(new CachedResourceRequest(this, this, resource, cachedStatus, callback, resource));
    }

    private void start(ResRequest request) {
        requesting.add(request.getResource());
        executor.execute(request::run);
    }

    /** Re-declared so that the requests of this package can mark the change before notifying. */
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

    /** The argument observers get when a request ends. */
    public class RequestCallback {

        private final Resource resource;
        private final boolean success;

        RequestCallback(Resource resource, boolean success) {
            this.resource = resource;
            this.success = success;
        }

        public Resource getResource() {
            return resource;
        }

        public boolean isSuccess() {
            return success;
        }

        /** The stored file; exists when isSuccess() is true. */
        public File getFile() {
            return ResourceHandler.this.getFile(resource);
        }
    }
}
