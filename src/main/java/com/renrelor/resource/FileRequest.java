/*
 * An HTTP request that produces a File and reports its outcome to the owning ResRequest, passing
 * itself so the owner knows which request finished. Success goes from onComplete through complete,
 * and failure is forwarded directly.
 */
package com.renrelor.resource;

import com.renrelor.exception.BaseException;
import com.renrelor.network.AbstractHttpRequest;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpRequest;

class FileRequest extends AbstractHttpRequest<File> {

	final ResRequest resRequest;

	FileRequest(ResRequest resRequest, int method, URI uri, List list) {
		super(method, uri, list);
		this.resRequest = resRequest;
	}

	@Override
	public void onComplete(File result) {
		complete(result);
	}

	/**
	 * Left empty, so nothing is added to the request before it is sent.
	 */
	@Override
	public void processReadyRequest(HttpRequest request) {

	}

	@Override
	public void onFailure(BaseException e) {
		resRequest.onFailure(this, e);
	}

	public void complete(File file) {
		resRequest.onComplete(this, file);
	}

}
