/*
 * Runs every backend call on a shared pool of worker threads and posts each outcome back to the
 * main thread. request reads the session for USER_AUTH calls at once and queues a RequestTask. The
 * task builds the URL and body, performs the call with HttpURLConnection, parses the answer as
 * JSON and hands it to a DeliverRunnable. The single instance, its pool and its main-thread
 * Handler are shared by all callers. A successful answer that carries session_id replaces the
 * stored session for later calls.
 */
package com.selvaren.yuezhan.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.utils.Pref;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's HTTP client for its backend. Paths are relative to the server URL (string resource
 * server_url, or the system property yuezhan.server when set). GET and DELETE send the payload as a
 * query string; POST and PUT send JSON, or multipart/form-data when a value is a File. USER_AUTH
 * calls carry the session that login or register answered. Callbacks run on the main thread:
 * onSuccess(status, body JSONObject or null), onFailure(status, {"detail"} or null on a network
 * error).
 */
public class ICHttpManager {
    public enum HttpMethod {
        HTTP_METHOD_GET("GET"),
        HTTP_METHOD_POST("POST"),
        HTTP_METHOD_PUT("PUT"),
        HTTP_METHOD_DELETE("DELETE");

        final String verb;

        HttpMethod(String verb) {
            this.verb = verb;
        }
    }

    public enum AUTH {
        BASIC_AUTH,
        USER_AUTH
    }

    public interface HttpServiceRequestCallBack {
        void onSuccess(Object status, Object body);

        void onFailure(Object status, Object error);
    }

    /**
     * Created lazily by getInstance under the class lock; it keeps only the application context,
     * so an activity passed in is not held.
     */
    private static ICHttpManager instance;

    private final Context appContext;
    /**
     * Up to four requests run at once and later ones wait in the pool's queue, so callbacks can
     * arrive in a different order than the calls were made.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ICHttpManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized ICHttpManager getInstance(Context context) {
        if (instance == null) instance = new ICHttpManager(context);
        return instance;
    }

    public String getServerUrl() {
        // The system property wins over the string resource when set. relPath is appended with no
        // separator, so the base must end in a slash: a base ending in /api/ plus invitations
        // gives .../api/invitations.
        return System.getProperty("yuezhan.server", appContext.getString(R.string.server_url));
    }

    public void request(Context context, String relPath, HttpMethod method, AUTH auth,
                        JSONObject payload, HttpServiceRequestCallBack callBack) {
        // The session is read here on the caller's thread, not when the task runs, so a call
        // queued before a login answers still goes out with the older session or none.
        String session = auth == AUTH.USER_AUTH ? Pref.getString("member.sessionId", appContext) : null;
        executor.execute(new RequestTask(relPath, method, session, payload, callBack));
    }

    private class RequestTask implements Runnable {
        final String relPath;
        final HttpMethod method;
        final String session;
        final JSONObject payload;
        final HttpServiceRequestCallBack callBack;

        RequestTask(String relPath, HttpMethod method, String session, JSONObject payload,
                    HttpServiceRequestCallBack callBack) {
            this.relPath = relPath;
            this.method = method;
            this.session = session;
            this.payload = payload;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            int status = 0;
            JSONObject body = null;
            try {
                boolean inQuery = method == HttpMethod.HTTP_METHOD_GET || method == HttpMethod.HTTP_METHOD_DELETE;
                // For GET and DELETE the payload becomes the query string, e.g. city_id 3 and
                // page_index 1 give ?city_id=3&page_index=1 in the JSONObject's key order; a null
                // payload adds nothing.
                String url = getServerUrl() + relPath + (inQuery && payload != null ? "?" + queryString(payload) : "");
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method.verb);
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                // An empty stored session is treated like none, so no Authorization header is
                // sent.
                if (session != null && !session.isEmpty()) conn.setRequestProperty("Authorization", "Token " + session);
                if (!inQuery && payload != null) writeBody(conn, payload);
                status = conn.getResponseCode();
                // Below 400 the body comes from the input stream, otherwise from the error stream,
                // which can be null when the server sent no body.
                InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                String text = in == null ? "" : readAll(in);
                // A blank body becomes null rather than a JSONObject; a body that is not a JSON
                // object throws JSONException and is reported as a failure, even with a 2xx
                // status.
                body = text.trim().isEmpty() ? null : new JSONObject(text);
                if (status < 400) {
                    // the session of a login or register is kept for USER_AUTH calls
                    if (body != null && body.has("session_id")) {
                        Pref.saveString("member.sessionId", body.optString("session_id"), appContext);
                    }
                    deliver(true, status, body);
                } else {
                    deliver(false, status, body);
                }
            } catch (IOException | JSONException e) {
                // A network error or unparsable body reaches onFailure with the status read so
                // far, 0 if the connection failed before any response code, and a null error.
                deliver(false, status, null);
            }
        }

        private void deliver(boolean success, int status, JSONObject body) {
            mainHandler.post(new DeliverRunnable(callBack, success, status, body));
        }
    }

    private static class DeliverRunnable implements Runnable {
        final HttpServiceRequestCallBack callBack;
        final boolean success;
        final int status;
        final JSONObject body;

        DeliverRunnable(HttpServiceRequestCallBack callBack, boolean success, int status, JSONObject body) {
            this.callBack = callBack;
            this.success = success;
            this.status = status;
            this.body = body;
        }

        @Override
        public void run() {
            // A null callback is allowed; the request is still made and its result dropped.
            if (callBack == null) return;
            if (success) callBack.onSuccess(status, body);
            else callBack.onFailure(status, body);
        }
    }

    /**
     * Values go through String.valueOf and both key and value are URL-encoded as UTF-8, so a space
     * becomes + and a nested object is sent as its JSON text.
     */
    private static String queryString(JSONObject payload) throws IOException {
        StringBuilder sb = new StringBuilder();
        Iterator<String> keys = payload.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(payload.opt(key)), "UTF-8"));
        }
        return sb.toString();
    }

    private static void writeBody(HttpURLConnection conn, JSONObject payload) throws IOException {
        conn.setDoOutput(true);
        boolean hasFile = false;
        Iterator<String> keys = payload.keys();
        while (keys.hasNext()) hasFile |= payload.opt(keys.next()) instanceof File;
        if (!hasFile) {
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(payload.toString().getBytes("UTF-8"));
            }
            return;
        }
        // A random UUID in the boundary makes it unlikely to occur inside file bytes or field
        // values.
        String boundary = "----yz" + UUID.randomUUID();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = conn.getOutputStream()) {
            keys = payload.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = payload.opt(key);
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(key).append('"');
                if (value instanceof File) {
                    // A file part is named after the file and marked as octet-stream, and its
                    // bytes are streamed from disk in 8 KB chunks.
                    head.append("; filename=\"").append(((File) value).getName()).append("\"\r\n")
                            .append("Content-Type: application/octet-stream\r\n\r\n");
                    out.write(head.toString().getBytes("UTF-8"));
                    try (InputStream in = new FileInputStream((File) value)) {
                        copy(in, out);
                    }
                } else {
                    // A non-file value is written as its string form, so a JSONObject or JSONArray
                    // value goes in as its JSON text.
                    head.append("\r\n\r\n").append(value);
                    out.write(head.toString().getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        // The response bytes are decoded as UTF-8 whatever charset the server declares.
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
    }
}
