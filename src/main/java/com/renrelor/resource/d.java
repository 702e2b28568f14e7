package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.BaseException;
import com.renrelor.network.AbstractHttpRequest;
import com.renrelor.network.StoreStatusCallback;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Works like c, but also passes cachedStatus to the parent request.
 */
class d extends ResRequest {

	final Resource b;
	final ResourceHandler c;
	final ResCallback a;

	d(ResourceHandler handler, ResourceHandler requestHandler, Resource resource,
			StoreStatusCallback cachedStatus, ResCallback callback, Resource entry) throws URISyntaxException {
		super(requestHandler, resource, cachedStatus);
		this.c = handler;
		this.a = callback;
		this.b = entry;
	}

	@Override
	public void onComplete(AbstractHttpRequest request, Object result) {
		File file = (File) result;
		a(request, file);
	}

	/**
	 * The callback is optional. The entry is removed and observers are notified on both outcomes.
	 */
	public void a(AbstractHttpRequest<File> request, File file) {
		if (a != null) a.onComplete(request, file);

		// The flag is true here and false in onFailure.
		c.setChanged();
		c.g.remove(b);
		c.notifyObservers(c.new RequestCallback(b, true));

		Log.d("requestResource", file.getPath());
	}

	@Override
	public void onFailure(AbstractHttpRequest<File> request, BaseException e) {
		if (a != null) a.onFailure(request, e);

		c.setChanged();
		c.g.remove(b);
		c.notifyObservers(c.new RequestCallback(b, false));

		Log.d("requestResource", e.getMessage());
	}

}
