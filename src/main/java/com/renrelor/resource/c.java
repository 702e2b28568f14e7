package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.BaseException;
import com.renrelor.network.AbstractHttpRequest;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Calls the callback first, if one was given, then removes the entry and notifies observers with a
 * success flag.
 */
class c extends ResRequest {
	final Resource b;
	final ResourceHandler c;
	final ResCallback a;

	c(ResourceHandler handler, ResourceHandler requestHandler, Resource resource,
			ResCallback callback, Resource entry) throws URISyntaxException {
		super(requestHandler, resource);
		this.c = handler;
		this.a = callback;
		this.b = entry;
	}

	@Override
	public void onComplete(AbstractHttpRequest request, Object result) {
		File file = (File) result;
		a(request, file);
	}

	public void a(AbstractHttpRequest<File> request, File file) {
		if (a != null) a.onComplete(request, file);

		// The same removal and notice also run on failure, where the flag is false.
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
