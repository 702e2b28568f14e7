/*
 * Finishes one resource request. It first reports to the optional callback, then removes the entry
 * from the handler's requesting collection and notifies the handler's observers with a
 * RequestCallback flagged true on success or false on failure.
 */
package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.BaseException;
import com.renrelor.network.AbstractHttpRequest;

import java.io.File;
import java.net.URISyntaxException;

class ResourceRequest extends ResRequest {
	final Resource entry;
	final ResourceHandler handler;
	final ResCallback callback;

	/**
	 * handler is kept for bookkeeping and notifications, while requestHandler goes only to the
	 * superclass.
	 */
	ResourceRequest(ResourceHandler handler, ResourceHandler requestHandler, Resource resource,
			ResCallback callback, Resource entry) throws URISyntaxException {
		super(requestHandler, resource);
		this.handler = handler;
		this.callback = callback;
		this.entry = entry;
	}

	@Override
	public void onComplete(AbstractHttpRequest request, Object result) {
		// The result must be a File, otherwise the cast throws before any callback runs.
		complete(request, (File) result);
	}

	public void complete(AbstractHttpRequest<File> request, File file) {
		if (callback != null) callback.onComplete(request, file);

		// setChanged comes before notifyObservers on both paths, which is the order the Observable
		// pattern these calls follow needs for observers to be told.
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
