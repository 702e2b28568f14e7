/*
 * Stand-in for the app's HTTP/JSON backend server (not the real service): a small in-memory server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1. This is the core: routing by method + path pattern, request parsing
 * (query string, JSON body, multipart with files), "Authorization: Token <session>" sessions, JSON errors
 * {"detail": ...}, the uploaded-file store served at /files/<name>, and the item-offset paging helper.
 * Each area of the API (UserApi, PublicApi, ...) is its own class that registers its routes here.
 */
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {
    public static final int DEFAULT_PAGE_SIZE = 20;
    /** A handler returning this answers 200 with an empty body (the client then sees a null body). */
    public static final JSONObject NO_BODY = new JSONObject();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A route's work: returns the 200 answer (null means {}), or throws an ApiError. */
    public interface Handler {
        JSONObject handle(Request request) throws Exception;
    }

    /** An error answer: status plus the human readable "detail". */
    public static class ApiError extends RuntimeException {
        public final int status;

        public ApiError(int status, String detail) {
            super(detail);
            this.status = status;
        }
    }

    public static ApiError bad(String detail) {
        return new ApiError(400, detail);
    }

    public static ApiError unauthorized(String detail) {
        return new ApiError(401, detail);
    }

    public static ApiError forbidden(String detail) {
        return new ApiError(403, detail);
    }

    public static ApiError notFound(String detail) {
        return new ApiError(404, detail);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }

        /** Path parameters when the path matches, else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** One parsed request as the handlers see it. */
    public final class Request {
        public final String method;
        public final String path;
        public final Headers headers;
        public final JSONObject params;
        private final Map<String, String> pathParams;

        Request(String method, String path, Headers headers, JSONObject params, Map<String, String> pathParams) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.params = params;
            this.pathParams = pathParams;
        }

        public StandInServer server() {
            return StandInServer.this;
        }

        public boolean has(String name) {
            return params.has(name) && !params.isNull(name);
        }

        /** The parameter as text, "" when missing. */
        public String str(String name) {
            return has(name) ? String.valueOf(params.opt(name)) : "";
        }

        /** The parameter as trimmed text; 400 when missing or blank. */
        public String need(String name) {
            String value = str(name).trim();
            if (value.isEmpty()) {
                throw bad("缺少参数 " + name);
            }
            return value;
        }

        public int integer(String name, int fallback) {
            return (int) number(name, fallback);
        }

        public long number(String name, long fallback) {
            String value = str(name).trim();
            if (value.isEmpty()) {
                return fallback;
            }
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(value);
                } catch (NumberFormatException e2) {
                    throw bad("参数 " + name + " 不是数字");
                }
            }
        }

        /** A list parameter: a JSON array, a text holding a JSON array, or comma-separated text; empty when missing. */
        public JSONArray array(String name) {
            Object value = has(name) ? params.opt(name) : null;
            if (value instanceof JSONArray) {
                return (JSONArray) value;
            }
            JSONArray out = new JSONArray();
            String text = value == null ? "" : String.valueOf(value).trim();
            if (text.startsWith("[")) {
                try {
                    return new JSONArray(text);
                } catch (JSONException e) {
                    throw bad("参数 " + name + " 格式错误");
                }
            }
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.put(part.trim());
                }
            }
            return out;
        }

        public String pathParam(String name) {
            return pathParams.get(name);
        }

        /** A numeric path segment; 404 when it is not a number. */
        public int pathInt(String name) {
            try {
                return Integer.parseInt(pathParams.get(name));
            } catch (NumberFormatException e) {
                throw notFound("不存在: " + pathParams.get(name));
            }
        }

        /** The signed-in user's id, or null without a known session. */
        public Integer optUserId() {
            String auth = headers.getFirst("Authorization");
            if (auth == null || !auth.regionMatches(true, 0, "Token ", 0, 6)) {
                return null;
            }
            return sessions.get(auth.substring(6).trim());
        }

        /** The signed-in user's id; 401 without a known session. */
        public int userId() {
            Integer id = optUserId();
            if (id == null) {
                throw unauthorized("请先登录");
            }
            return id;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int fileCounter;

    public final UserApi users;
    public final PublicApi publicApi;
    public final MessageApi messages;
    public final TeamApi teams;
    public final InvitationApi invitations;
    public final GameApi games;
    public final StatusApi statuses;
    private Map<Integer, String> regionNames;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        users = new UserApi(this);
        publicApi = new PublicApi(this);
        messages = new MessageApi(this);
        teams = new TeamApi(this);
        invitations = new InvitationApi(this);
        games = new GameApi(this);
        statuses = new StatusApi(this);
        new ChatApi(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Adds a route; pattern is relative to the root, e.g. "user/{id}/statuses". */
    public synchronized void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Starts a session for the user and returns its id (sent back as "Authorization: Token <id>"). */
    public synchronized String newSession(int userId) {
        String session = randomToken();
        sessions.put(session, userId);
        return session;
    }

    /** The code the SMS stand-in last "sent" to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return users.lastSmsCode(mobile);
    }

    /** Keeps the bytes and returns the absolute URL they are served at. */
    public synchronized String storeFile(String originalName, byte[] data) {
        String ext = "";
        int dot = originalName == null ? -1 : originalName.lastIndexOf('.');
        if (dot >= 0 && originalName.length() - dot <= 6) {
            ext = originalName.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
        }
        String name = "f" + (++fileCounter) + "_" + randomToken().substring(0, 8) + ext;
        files.put(name, data);
        return url() + "files/" + name;
    }

    /** Cuts the page_size items after the page_index items the client already holds: {key: [...], total_count}. */
    public static JSONObject page(Request request, List<?> items, String key) throws JSONException {
        int size = Math.max(1, request.integer("page_size", DEFAULT_PAGE_SIZE));
        int from = Math.min(Math.max(0, request.integer("page_index", 0)), items.size());
        int to = Math.min(items.size(), from + size);
        JSONArray slice = new JSONArray();
        for (Object item : items.subList(from, to)) {
            slice.put(item);
        }
        return new JSONObject().put(key, slice).put("total_count", items.size());
    }

    public static String randomToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static int randomInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    /** Seconds since the epoch. */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /** Seconds since the epoch as the app shows times: "yyyy-MM-dd HH:mm" (China time). */
    public static String time(long seconds) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new java.util.Date(seconds * 1000L));
    }

    /** The name of a province or city of regions.tsv, "" when unknown. */
    public synchronized String regionName(int regionId) {
        if (regionNames == null) {
            regionNames = new HashMap<>();
            try (InputStream in = StandInServer.class.getResourceAsStream("regions.tsv")) {
                String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
                for (String line : text.split("\n")) {
                    String[] f = line.split("\t");
                    if (!line.startsWith("#") && f.length >= 3) {
                        regionNames.put(Integer.parseInt(f[0].trim()), f[2].trim());
                    }
                }
            } catch (IOException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        String name = regionNames.get(regionId);
        return name == null ? "" : name;
    }

    /** Throws the ApiError unless the condition holds. */
    public static void check(boolean condition, ApiError otherwise) {
        if (!condition) {
            throw otherwise;
        }
    }

    private static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                parts.add(s);
            }
        }
        return parts.toArray(new String[0]);
    }

    private void serve(HttpExchange exchange) throws IOException {
        long started = System.currentTimeMillis();
        String method = exchange.getRequestMethod().toUpperCase();
        String rawPath = exchange.getRequestURI().getPath();
        String[] path = split(rawPath);
        int status;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (method.equals("GET") && path.length == 2 && path[0].equals("files")) {
                byte[] data;
                synchronized (this) {
                    data = files.get(path[1]);
                }
                if (data == null) {
                    throw notFound("文件不存在");
                }
                status = 200;
                body = data;
                String guessed = URLConnection.guessContentTypeFromName(path[1]);
                type = guessed != null ? guessed : "application/octet-stream";
            } else {
                JSONObject answer = dispatch(exchange, method, path);
                status = 200;
                body = answer == NO_BODY ? new byte[0]
                        : (answer == null ? new JSONObject() : answer).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            body = detail(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = detail("服务器错误: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println("[backend] " + method + " " + rawPath + " -> " + status + " ("
                + (System.currentTimeMillis() - started) + " ms)");
    }

    private static byte[] detail(String message) {
        try {
            return new JSONObject().put("detail", message).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject dispatch(HttpExchange exchange, String method, String[] path) throws Exception {
        byte[] raw = readAll(exchange.getRequestBody());
        synchronized (this) {
            // The most literal match wins, so "user/batch" goes before "user/{id}".
            Route best = null;
            Map<String, String> bestParams = null;
            for (Route route : routes) {
                if (!route.method.equals(method)) {
                    continue;
                }
                Map<String, String> params = route.match(path);
                if (params != null && (bestParams == null || params.size() < bestParams.size())) {
                    best = route;
                    bestParams = params;
                }
            }
            if (best == null) {
                throw notFound("未知接口: " + method + " /" + String.join("/", path));
            }
            JSONObject params = new JSONObject();
            addForm(params, exchange.getRequestURI().getRawQuery());
            if (raw.length > 0) {
                parseBody(params, exchange.getRequestHeaders().getFirst("Content-Type"), raw);
            }
            return best.handler.handle(new Request(method, String.join("/", path), exchange.getRequestHeaders(),
                    params, bestParams));
        }
    }

    private void parseBody(JSONObject params, String contentType, byte[] raw) throws JSONException {
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/form-data")) {
            parseMultipart(params, contentType, raw);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            addForm(params, new String(raw, StandardCharsets.UTF_8));
        } else {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                throw bad("请求体不是 JSON 对象");
            }
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, json.get(key));
            }
        }
    }

    private static void addForm(JSONObject params, String form) throws JSONException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            addValue(params, key, value);
        }
    }

    /** A repeated name (or one ending in "[]") collects its values into a JSON array. */
    private static void addValue(JSONObject params, String key, Object value) throws JSONException {
        boolean list = key.endsWith("[]");
        if (list) {
            key = key.substring(0, key.length() - 2);
        }
        Object old = params.opt(key);
        if (old instanceof JSONArray) {
            ((JSONArray) old).put(value);
        } else if (old != null) {
            params.put(key, new JSONArray().put(old).put(value));
        } else {
            params.put(key, list ? new JSONArray().put(value) : value);
        }
    }

    private void parseMultipart(JSONObject params, String contentType, byte[] raw) throws JSONException {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw bad("multipart 缺少 boundary");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            start = skipLineEnd(raw, start);
            int next = indexOf(raw, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && raw[end - 2] == '\r' && raw[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && raw[end - 1] == '\n') {
                end -= 1;
            }
            readPart(params, raw, start, end);
            pos = next;
        }
    }

    private void readPart(JSONObject params, byte[] raw, int start, int end) throws JSONException {
        int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int bodyStart = headerEnd + 4;
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(raw, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            bodyStart = headerEnd + 2;
            if (headerEnd < 0 || headerEnd > end) {
                return;
            }
        }
        String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        for (String line : headers.split("\r?\n")) {
            if (line.toLowerCase().startsWith("content-disposition:")) {
                name = attribute(line, "name");
                filename = attribute(line, "filename");
            }
        }
        if (name == null) {
            return;
        }
        byte[] content = java.util.Arrays.copyOfRange(raw, bodyStart, Math.max(bodyStart, end));
        if (filename != null) {
            if (content.length > 0) {
                addValue(params, name, storeFile(filename, content));
            }
        } else {
            addValue(params, name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String attr) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(attr + "=")) {
                String value = piece.substring(attr.length() + 1);
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] raw, int pos) {
        if (pos < raw.length && raw[pos] == '\r') {
            pos++;
        }
        if (pos < raw.length && raw[pos] == '\n') {
            pos++;
        }
        return pos;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        System.out.println("Stand-in backend listening on " + server.url());
    }
}
