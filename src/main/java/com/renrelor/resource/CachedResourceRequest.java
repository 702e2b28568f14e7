/*
 * Runs a request whose result is a File and, when it ends, reports to two parties: the optional
 * caller callback first, then the observers of a separate ResourceHandler. On success and on
 * failure alike, the entry is dropped from that handler's requesting collection before the
 * observers are notified, and they receive a RequestCallback whose flag is true for success and
 * false for failure.
 */
package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.BaseException;
import com.renrelor.network.AbstractHttpRequest;
import com.renrelor.network.StoreStatusCallback;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Works like ResourceRequest, but also passes cachedStatus to the parent request.
 */
class CachedResourceRequest extends ResRequest {

	final Resource entry;
	final ResourceHandler handler;
	final ResCallback callback;

	/**
	 * requestHandler goes to the parent request, while handler only receives the notifications;
	 * entry, not resource, is the key removed from handler.requesting.
	 */
	CachedResourceRequest(ResourceHandler handler, ResourceHandler requestHandler, Resource resource,
			StoreStatusCallback cachedStatus, ResCallback callback, Resource entry) throws URISyntaxException {
		super(requestHandler, resource, cachedStatus);
		this.handler = handler;
		this.callback = callback;
		this.entry = entry;
	}

	@Override
	public void onComplete(AbstractHttpRequest request, Object result) {
		complete(request, (File) result);
	}

	public void complete(AbstractHttpRequest<File> request, File file) {
		if (callback != null) callback.onComplete(request, file);

		handler.setChanged();
		handler.requesting.remove(entry);
		handler.notifyObservers(handler.new RequestCallback(entry, true));

		Log.d("requestResource", file.getPath());
	}

	@Override
	public void onFailure(AbstractHttpRequest<File> request, BaseException e) {
		if (callback != null) callback.onFailure(request, e);

		handler.setChanged();
		handler.requesting.remove(entry);
		handler.notifyObservers(handler.new RequestCallback(entry, false));

		Log.d("requestResource", e.getMessage());
	}

}
