package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend (the REST API under /api/ that the app calls through Retrofit),
 * for tests and the start launcher; the real host is never called. It runs in-process on a free
 * loopback port, keeps its state in memory, seeded from backend/seed.json, and serves small plain
 * PNG placeholders under /images/ for every image the data names.
 * <p>
 * Answers use the app's envelope {"code":200,"message":...,"data":...}; errors are
 * {"code":-1,"message":...} (shown to the user), {"code":-2} (access token expired: refresh and
 * retry), {"code":-3} (sign-in needed) or {"error":{"error_code"|"status":...,"message":...}}.
 * Each endpoint is one handler registered with get/post under its path below /api/, with
 * {name} segments as path parameters; the endpoint groups (Accounts, Config, ...) register theirs.
 */
public class BackendServer {
    public interface Handler {
        JsonElement handle(Call call) throws ApiError;
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    final Gson gson = new Gson();
    final JsonObject seed;
    final Accounts accounts;
    Rewards rewards;
    /** Images uploaded by the app (e.g. avatars), served under /images/ by name. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** How long each image waits before it is sent (a slow network; 0 unless a test sets it). */
    public volatile long imageDelayMillis;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        seed = loadSeed();
        accounts = new Accounts(this);
        accounts.register();
        new Config(this).register();
        (rewards = new Rewards(this)).register();
        new Catalog(this).register();
        new Stories(this).register();
        new Members(this).register();
    }

    /**
     * Starts a server with fresh seed data on a free loopback port.
     */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * The value for the app's "api.base_url" setting.
     */
    public String baseUrl() {
        return origin() + "/api/";
    }

    public Accounts accounts() {
        return accounts;
    }

    public Rewards rewards() {
        return rewards;
    }

    /**
     * How many requests reached the endpoint registered under path (e.g. "auth/refresh/token").
     */
    public int hits(String path) {
        AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    public void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    public void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    // ---- envelope ----

    public static JsonObject ok(JsonElement data, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("message", message);
        if (data != null) {
            body.add("data", data);
        }
        return body;
    }

    public static JsonObject ok(JsonElement data) {
        return ok(data, "OK");
    }

    /**
     * One page of items: the list under "data" with the paging fields the app reads.
     */
    public static JsonObject page(List<? extends JsonElement> items, int page, int limit) {
        int perPage = Math.max(1, limit);
        int pages = Math.max(1, (items.size() + perPage - 1) / perPage);
        int current = Math.max(1, page);
        com.google.gson.JsonArray data = new com.google.gson.JsonArray();
        for (int i = (current - 1) * perPage; i < Math.min(items.size(), current * perPage); i++) {
            data.add(items.get(i));
        }
        JsonObject p = new JsonObject();
        p.add("data", data);
        p.addProperty("page", current);
        p.addProperty("current", current);
        p.addProperty("pages", pages);
        p.addProperty("perpage", perPage);
        p.addProperty("total", items.size());
        p.addProperty("total_items", items.size());
        p.addProperty("has_more_pages", current < pages);
        return p;
    }

    /**
     * An error answer: HTTP status and body.
     */
    public static class ApiError extends Exception {
        final int status;
        final JsonObject body;

        ApiError(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }

        /**
         * code -1: the message is shown to the user.
         */
        public static ApiError message(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("code", -1);
            body.addProperty("message", message);
            return new ApiError(status, body);
        }

        /**
         * code -2 (access token expired) or -3 (sign-in needed).
         */
        public static ApiError code(int status, int code, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("code", code);
            body.addProperty("message", message);
            return new ApiError(status, body);
        }

        /**
         * {"error":{"error_code":errorCode,"message":message}}, e.g. account_not_active.
         */
        public static ApiError errorCode(int status, String key, String errorCode, String message) {
            JsonObject error = new JsonObject();
            error.addProperty(key, errorCode);
            error.addProperty("message", message);
            JsonObject body = new JsonObject();
            body.add("error", error);
            return new ApiError(status, body);
        }
    }

    // ---- requests ----

    /**
     * One request: path parameters, query, JSON body and bearer token.
     */
    public class Call {
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        public final JsonObject body;
        public final String bearer;
        /** The request body as sent, and its Content-Type (multipart uploads). */
        public final byte[] raw;
        public final String contentType;

        Call(Map<String, String> pathParams, Map<String, String> query, byte[] raw, String contentType, String bearer) {
            this.pathParams = pathParams;
            this.query = query;
            this.raw = raw;
            this.contentType = contentType;
            this.body = body(raw);
            this.bearer = bearer;
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public int pathInt(String name) throws ApiError {
            return toInt(pathParams.get(name), name);
        }

        public String param(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(name);
        }

        public int intParam(String name, int fallback) throws ApiError {
            String v = param(name);
            return v == null || v.isEmpty() ? fallback : toInt(v, name);
        }

        public String required(String name) throws ApiError {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) {
                throw ApiError.message(422, "The " + name.replace('_', ' ') + " field is required.");
            }
            return v.trim();
        }

        /**
         * The signed-in account; code -2 for an expired access token, -3 without a valid one.
         */
        public Accounts.Account user() throws ApiError {
            return accounts.authenticate(bearer, true);
        }

        /**
         * The signed-in account, or null for an anonymous request (or an unusable token).
         */
        public Accounts.Account optionalUser() {
            try {
                return accounts.authenticate(bearer, false);
            } catch (ApiError e) {
                return null;
            }
        }
    }

    private static int toInt(String value, String name) throws ApiError {
        try {
            return (int) Double.parseDouble(value);
        } catch (RuntimeException e) {
            throw ApiError.message(422, "The " + name + " must be a number.");
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                serveImage(exchange, path.substring("/images/".length()));
                return;
            }
            if (!path.startsWith("/api/")) {
                send(exchange, 404, ApiError.message(404, "Not found").body);
                return;
            }
            String rel = path.substring("/api/".length());
            String method = exchange.getRequestMethod();
            Map<String, String> params = new HashMap<>();
            Map.Entry<String, Handler> route = match(method, rel, params);
            if (route == null) {
                send(exchange, 404, ApiError.message(404, "No endpoint " + method + " " + rel).body);
                return;
            }
            hits.computeIfAbsent(route.getKey().substring(route.getKey().indexOf(' ') + 1), k -> new AtomicInteger()).incrementAndGet();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            byte[] raw;
            try (InputStream in = exchange.getRequestBody()) {
                raw = in.readAllBytes();
            }
            Call call = new Call(params, query(exchange.getRequestURI().getRawQuery()), raw, exchange.getRequestHeaders().getFirst("Content-Type"), bearer);
            JsonElement answer;
            synchronized (this) {
                answer = route.getValue().handle(call);
            }
            send(exchange, 200, answer);
        } catch (ApiError e) {
            send(exchange, e.status, e.body);
        } catch (RuntimeException e) {
            JsonObject body = new JsonObject();
            body.addProperty("message", "Server error: " + e);
            send(exchange, 500, body);
        } finally {
            exchange.close();
        }
    }

    private Map.Entry<String, Handler> match(String method, String path, Map<String, String> params) {
        String[] parts = path.split("/");
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String key = route.getKey();
            if (!key.startsWith(method + " ")) {
                continue;
            }
            String[] pattern = key.substring(method.length() + 1).split("/");
            if (pattern.length != parts.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < pattern.length && same; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    same = pattern[i].equals(parts[i]);
                }
            }
            if (same) {
                params.putAll(found);
                return route;
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static JsonObject body(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- seed data and images ----

    private JsonObject loadSeed() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IOException("backend/seed.json is not on the class path");
            }
            JsonElement seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            return absoluteImages(seed).getAsJsonObject();
        }
    }

    /**
     * Image paths of the seed ("/images/...") become URLs of this server.
     */
    private JsonElement absoluteImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : new ArrayList<>(e.getAsJsonObject().entrySet())) {
                e.getAsJsonObject().add(entry.getKey(), absoluteImages(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, absoluteImages(e.getAsJsonArray().get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/images/")) {
            return new JsonPrimitive(origin() + e.getAsString());
        }
        return e;
    }

    /**
     * A plain PNG in one colour taken from the name, 240x320 (covers, pages) or 720x320 for
     * names starting with "banner".
     */
    private void serveImage(HttpExchange exchange, String name) throws IOException {
        int w = name.startsWith("banner") ? 720 : 240;
        int h = 320;
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        byte[] png = uploads.containsKey(name) ? uploads.get(name) : png(w, h, rgb);
        try {
            Thread.sleep(imageDelayMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + 3 * w);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + 3 * x] = (byte) (rgb >> 16);
                raw[row + 2 + 3 * x] = (byte) (rgb >> 8);
                raw[row + 3 + 3 * x] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
