/*
 * Shared HTTP helper of the stand-ins in stubs/ (SMS SDK, Umeng sign-in, IM SDK): posts JSON to the
 * stand-in server and reads its JSON answer. It replaces the vendors' own network code and is not
 * part of any real library.
 */
package backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class StubHttp {

    /**
     * Thrown for an answer outside 2xx. status is the HTTP status, body the parsed JSON answer
     * (an empty object when it was empty or not JSON).
     */
    public static final class StatusException extends IOException {
        public final int status;
        public final JSONObject body;

        StatusException(int status, JSONObject body) {
            super(body.optString("detail", "HTTP " + status));
            this.status = status;
            this.body = body;
        }
    }

    private static final int TIMEOUT_MS = 15000;

    private StubHttp() {
    }

    /**
     * The stand-in server's base URL, always ending in "/": the system property "yuezhan.server",
     * by default http://127.0.0.1:8080/.
     */
    public static String baseUrl() {
        String base = System.getProperty("yuezhan.server", "http://127.0.0.1:8080/");
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * POSTs body as JSON to baseUrl() + relPath and returns the JSON answer (an empty object for an
     * empty 2xx answer). Blocks: call it off the main thread.
     *
     * @throws StatusException for a status outside 2xx
     * @throws IOException     when the server can't be reached or answers something that is not JSON
     */
    public static JSONObject post(String relPath, JSONObject body) throws IOException {
        String path = relPath.startsWith("/") ? relPath.substring(1) : relPath;
        byte[] payload = (body == null ? new JSONObject() : body).toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setFixedLengthStreamingMode(payload.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(payload);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            String text = readAll(ok ? connection.getInputStream() : connection.getErrorStream());
            JSONObject answer;
            try {
                answer = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (JSONException e) {
                if (!ok) {
                    throw new StatusException(status, new JSONObject());
                }
                throw new IOException("answer of " + path + " is not a JSON object", e);
            }
            if (!ok) {
                throw new StatusException(status, answer);
            }
            return answer;
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
