/*
 * Stands in for the company's backend (the amsCustomer, amsProducts, amsBilling, amsClaims, amsSalesforce and
 * messaging/ValbeZa services the app calls), which cannot be had. Listens on a free port of 127.0.0.1, answers
 * GET {base}/amsCustomer-v2/index with an index whose every URL points back here, and answers each call the app
 * makes in its envelope {returnCode, majorVersion, minorVersion, errors, payload} over the seed data in
 * seed.json (kept in memory, so creates and edits last while the server runs).
 *
 * From code: String base = StubServer.start(); ... StubServer.stop();
 * From the command line: mvn -q compile exec:java -Dexec.mainClass=stubserver.StubServer [-Dstubserver.port=PORT]
 * (or, once compiled: java -cp target/classes:GSON_JAR stubserver.StubServer [PORT]).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** A call's handler: returns the payload, or throws ApiError for the app's error form. */
    interface Handler {
        JsonElement handle(Req req);
    }

    /** The app's error form: HTTP 200, returnCode 1, no payload, errors[0] = {errorCode, displayable, errorMessage}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // error codes the app's screens tell apart (DaslResponseBody)
    static final int SOMETHING_ERROR = 3;
    static final int NO_DATA = 6;
    static final int MISSING_ID = 12;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    // 1x1 grey PNG, served for every image the data lists (team pictures, message attachments)
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mNoaGgAAAMEAYF1LgG8AAAAAElFTkSuQmCC");

    private static HttpServer server;
    private static String base;

    private record Route(String method, Pattern path, Handler handler) { }

    private final List<Route> routes = new ArrayList<>();
    final JsonObject data;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    final String baseUrl;

    private StubServer(String baseUrl) {
        this.baseUrl = baseUrl;
        this.data = loadSeed();
        CustomerApi.register(this);
        ClaimsApi.register(this);
        SalesforceApi.register(this);
        ValbeZaApi.register(this);
    }

    /** Starts on a free port of 127.0.0.1 (once per process) and returns the base URL, e.g. http://127.0.0.1:41234. */
    public static synchronized String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (server != null) return base;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            String url = "http://127.0.0.1:" + s.getAddress().getPort();
            StubServer app = new StubServer(url);
            s.createContext("/", app::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            base = url;
            return url;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        base = null;
    }

    public static void main(String[] args) throws InterruptedException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 0));
        System.out.println("stub server at " + url + " (index: " + url + "/amsCustomer-v2/index)");
        System.out.println("point the app at it with -Dintune.appConfig.envList='{\"envList\":[\"" + url + "\"]}'");
        Thread.currentThread().join();
    }

    // ---- routing

    void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");   // a base URL given with a trailing '/'
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) method = override.toUpperCase();
            if (method.equals("GET") && (path.startsWith("/images/") || path.startsWith("/media/"))) {
                byte[] img = files.containsKey(path) ? files.get(path) : path.endsWith(".png") ? PNG : null;   // uploads, else a placeholder
                send(ex, img == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", img == null ? new byte[0] : img);
                return;
            }
            if (path.startsWith("/web/")) {   // browser-only index links
                send(ex, 200, "text/html; charset=utf-8",
                        ("<html><body><h1>" + path.substring(5) + "</h1><p>Placeholder page of the stub server.</p></body></html>")
                                .getBytes(StandardCharsets.UTF_8));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).isBlank()) {
                send(ex, 401, "application/json", "{\"error\":\"missing bearer token\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.path.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(method)) continue;
                if (req == null) req = new Req(ex, method);
                req.groups = new String[m.groupCount()];
                for (int i = 0; i < m.groupCount(); i++) req.groups[i] = URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8);
                JsonObject env;
                synchronized (data) {
                    env = envelope(r.handler, req);
                }
                byte[] body = GSON.toJson(env).replace("{base}", baseUrl).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "application/json; charset=utf-8", body);
                return;
            }
            send(ex, pathKnown ? 405 : 404, "text/plain", (method + " " + path + " is not a call of this server").getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(Handler handler, Req req) {
        JsonElement payload;
        JsonArray errors = new JsonArray();
        try {
            payload = strip(handler.handle(req));
        } catch (ApiError e) {
            payload = JsonNull.INSTANCE;
            errors.add(of("errorCode", e.code, "displayable", true, "errorMessage", e.getMessage()));
        }
        return of("returnCode", errors.isEmpty() ? 0 : 1, "majorVersion", "1", "minorVersion", "0", "errors", errors, "payload", payload);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- data

    private static JsonObject loadSeed() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("stubserver/seed.json is not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("\\{today([+-]\\d+)?(?:\\|([^}]+))?}").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
                LocalDate date = LocalDate.now().plusDays(days);
                m.appendReplacement(sb, m.group(2) == null ? date.toString() : date.format(DateTimeFormatter.ofPattern(m.group(2))));
            }
            m.appendTail(sb);
            JsonReader reader = new JsonReader(new StringReader(sb.toString()));
            reader.setStrictness(Strictness.LENIENT);   // the file starts with a comment
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** Copy without the keys starting with '_' (links between records that the transfer objects don't carry). */
    static JsonElement strip(JsonElement e) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(strip(x)));
            return out;
        }
        if (!e.isJsonObject()) return e;
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            if (!en.getKey().startsWith("_") || en.getKey().equals("_links")) out.add(en.getKey(), strip(en.getValue()));
        }
        return out;
    }

    // ---- small JSON helpers shared by the APIs

    JsonArray arr(String name) {
        return data.getAsJsonArray(name);
    }

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static JsonObject find(JsonArray a, String key, String value, String what) {
        if (value == null || value.isEmpty()) throw new ApiError(MISSING_ID, what + " id is missing");
        for (JsonObject o : list(a)) if (value.equals(str(o, key))) return o;
        throw new ApiError(NO_DATA, "No " + what + " found for id " + value);
    }

    static JsonArray toArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static JsonObject of(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement j) o.add(k, j);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else if (v instanceof List<?> l) o.add(k, toArray(l.stream().map(x -> (JsonObject) x).toList()));
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    /** Copies the given keys from src into dst where src has them (non-null). */
    static void copy(JsonObject src, JsonObject dst, String... keys) {
        for (String k : keys) {
            JsonElement v = src.get(k);
            if (v != null && !v.isJsonNull()) dst.add(k, v.deepCopy());
        }
    }

    static boolean contains(String hay, String needle) {
        return hay != null && needle != null && hay.toLowerCase().contains(needle.toLowerCase());
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    static int intParam(Req r, String name, int def) {
        try {
            String v = r.q(name);
            return v == null || v.isEmpty() || v.equals("null") ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** One page of a list: offset and limit from the query (limit 0 = all). */
    static JsonArray page(List<JsonObject> l, Req r, int defLimit) {
        int offset = Math.max(0, intParam(r, "offset", 0));
        int limit = intParam(r, "limit", defLimit);
        int end = limit <= 0 ? l.size() : Math.min(l.size(), offset + limit);
        return toArray(offset >= l.size() ? List.of() : l.subList(offset, end));
    }

    // ---- one request

    static final class Req {
        final String method;
        final Map<String, String> query = new LinkedHashMap<>();
        final String body;
        final String contentType;
        String[] groups;
        private final byte[] raw;

        Req(HttpExchange ex, String method) throws IOException {
            this.method = method;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            body = new String(raw, StandardCharsets.UTF_8);
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("application/x-www-form-urlencoded") && !body.trim().startsWith("{")) parseForm(body, query);
        }

        private static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String p(int i) {
            return groups[i];
        }

        /** A query (or form) parameter; the literal "null" the app may send counts as absent. */
        String q(String name) {
            String v = query.get(name);
            return v == null || v.equals("null") ? null : v;
        }

        String need(String name) {
            String v = q(name);
            if (v == null || v.isEmpty()) throw new ApiError(MISSING_ID, name + " is missing");
            return v;
        }

        /** The JSON body (empty object when there is none, e.g. a DELETE whose body the HTTP stack dropped). */
        JsonObject json() {
            String b = body.trim();
            if (!b.startsWith("{")) return new JsonObject();
            try {
                JsonReader reader = new JsonReader(new StringReader(b));
                reader.setStrictness(Strictness.LENIENT);
                return JsonParser.parseReader(reader).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(SOMETHING_ERROR, "The request body is not valid JSON");
            }
        }

        /** multipart/form-data parts by name: a file part gives its bytes, a text part its text. */
        Map<String, byte[]> parts() {
            Map<String, byte[]> out = new LinkedHashMap<>();
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (!bm.find()) return out;
            byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            String all = new String(raw, StandardCharsets.ISO_8859_1);   // byte-preserving
            String d = new String(delim, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(d))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
                if (!nm.find()) continue;
                String content = part.substring(headEnd + 4);
                // the app's form puts an extra CRLF before each text part: a part ends in up to two
                for (int i = 0; i < 2 && content.endsWith("\r\n"); i++) content = content.substring(0, content.length() - 2);
                out.put(nm.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
            return out;
        }
    }

    static JsonPrimitive s(String v) {
        return new JsonPrimitive(v);
    }
}
