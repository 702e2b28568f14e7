/*
 * Stand-in for the com.renrelor library's AbstractHttpRequest (the library is not served by any
 * Maven registry); not the real library. One HTTP request sent with HttpURLConnection: the request
 * is first built as an org.apache.http request and handed to processReadyRequest, so a subclass can
 * add headers or a body; its headers and body are then sent, and a 2xx answer is turned into the
 * result by the request's ResponseReader and passed to onComplete. Any other status or an I/O
 * error goes to onFailure. execute() runs on the calling thread, and so do the callbacks.
 */
package com.renrelor.network;

import com.renrelor.exception.BaseException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NameValuePair;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;
import org.apache.http.message.BasicHttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.util.List;

public abstract class AbstractHttpRequest<T> {

    public static final int GET = 0;
    public static final int POST = 1;

    /** Turns the body of a 2xx answer into the request's result. */
    public interface ResponseReader<T> {
        T read(InputStream body) throws IOException;
    }

    private static final int TIMEOUT_MS = 15000;

    private final int method;
    private final URI uri;
    private final List<NameValuePair> params;
    private ResponseReader<T> reader;

    /**
     * @param method GET or POST
     * @param params name/value pairs sent as the query (GET) or as a form body (POST); may be null
     */
    @SuppressWarnings("unchecked")
    public AbstractHttpRequest(int method, URI uri, List params) {
        if (method != GET && method != POST) {
            throw new IllegalArgumentException("method must be GET or POST: " + method);
        }
        this.method = method;
        this.uri = uri;
        this.params = params;
    }

    public URI getUri() {
        return uri;
    }

    public void setResponseReader(ResponseReader<T> reader) {
        this.reader = reader;
    }

    public abstract void onComplete(T result);

    public abstract void onFailure(BaseException e);

    /** Called with the built request before it is sent; headers and entity set here are sent. */
    public abstract void processReadyRequest(HttpRequest request);

    /** Sends the request and reports the outcome to onComplete or onFailure. */
    public void execute() {
        if (reader == null) {
            throw new IllegalStateException("no ResponseReader set for " + uri);
        }
        T result;
        HttpURLConnection connection = null;
        try {
            HttpRequest request = buildRequest();
            processReadyRequest(request);

            String target = request.getRequestLine().getUri();
            connection = (HttpURLConnection) URI.create(target).toURL().openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(request.getRequestLine().getMethod());
            for (Header header : request.getAllHeaders()) {
                connection.addRequestProperty(header.getName(), header.getValue());
            }
            HttpEntity entity = request instanceof HttpEntityEnclosingRequest
                    ? ((HttpEntityEnclosingRequest) request).getEntity() : null;
            if (entity != null) {
                connection.setDoOutput(true);
                if (entity.getContentType() != null && connection.getRequestProperty("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    entity.writeTo(out);
                }
            }

            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                onFailure(new BaseException(status, "HTTP " + status + " for " + target));
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                result = reader.read(in);
            }
        } catch (IOException | RuntimeException e) {
            onFailure(new BaseException("request to " + uri + " failed: " + e, e));
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        onComplete(result);
    }

    private HttpRequest buildRequest() throws UnsupportedEncodingException {
        String form = encodeParams();
        if (method == GET) {
            String target = uri.toString();
            if (!form.isEmpty()) {
                target += (uri.getRawQuery() == null ? "?" : "&") + form;
            }
            return new BasicHttpRequest("GET", target);
        }
        BasicHttpEntityEnclosingRequest request = new BasicHttpEntityEnclosingRequest("POST", uri.toString());
        request.setEntity(new StringEntity(form, ContentType.APPLICATION_FORM_URLENCODED));
        return request;
    }

    private String encodeParams() throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }
}
