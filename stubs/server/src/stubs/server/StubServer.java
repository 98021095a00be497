// Stand-in for the app's REST backend, for tests and local runs: the HTTPS server and its routing.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTPS server on loopback serving the app's Retrofit paths from a {@link Store}. Paths are taken
 * relative to the host root; a leading "/ralsatra" (release base URL, offline upload) is dropped
 * and "/providerApi/" is served as "/userApi/". Calls other than sign-in ones need the
 * Authorization header holding a token handed out by login.
 */
public class StubServer {
    static final String KEYSTORE_PASSWORD = "changeit";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Set<String> RESERVED = Set.of("page", "per_page", "limit", "_include", "sort", "order",
            "search", "latitude", "longitude", "services");

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A raw reply (status, content type, bytes) for what is not a JSON 200. */
    record Resp(int status, String type, byte[] body) {
    }

    private record Route(String method, Pattern pattern, List<String> names, boolean open, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    final Store store;
    private HttpsServer server;
    /** The seed's users' timezone, in which the app reads and sends server times. */
    private static java.time.ZoneId zone;

    private StubServer(Store store) {
        this.store = store;
        zone = java.time.ZoneId.of(str(store.list("users").get(0), "timezone"));
        AccountApi.register(this);
        WorkflowApi.register(this);
        AssetApi.register(this);
        WorkOrderApi.register(this);
        MoreApi.register(this);
    }

    /** Starts the server on localhost; port 0 picks a free port. */
    public static StubServer start(int port) throws Exception {
        Path dir = home();
        StubServer s = new StubServer(new Store(dir.resolve("seed.json")));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("keystore.p12"))) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        s.server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.server.setExecutor(Executors.newCachedThreadPool());
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    /** stubs/server, found from the working directory (the repository root or stubs/server). */
    private static Path home() {
        for (Path p = Path.of("").toAbsolutePath(); p != null; p = p.getParent()) {
            if (Files.exists(p.resolve("seed.json")) && Files.exists(p.resolve("keystore.p12"))) return p;
            if (Files.exists(p.resolve("stubs/server/seed.json"))) return p.resolve("stubs/server");
        }
        throw new IllegalStateException("stubs/server not found from " + Path.of("").toAbsolutePath());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Stub server on https://localhost:" + s.port() + "/");
    }

    void get(String path, Handler h) { route("GET", path, false, h); }
    void post(String path, Handler h) { route("POST", path, false, h); }
    void put(String path, Handler h) { route("PUT", path, false, h); }
    void delete(String path, Handler h) { route("DELETE", path, false, h); }

    /** path may hold {name} segments, and a last {name*} taking the rest of the path. */
    void route(String method, String path, boolean open, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)(\\*?)}").matcher(path);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append(m.group(2).isEmpty() ? "([^/]+)" : "(.+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, open, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/ralsatra/")) path = path.substring(9);
            if (path.startsWith("/providerApi/")) path = "/userApi/" + path.substring(13);
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Object out;
            try {
                out = dispatch(ex, path);
            } catch (Exception e) {
                e.printStackTrace();
                out = new Resp(500, "application/json", bytes(fail(e.toString())));
            }
            Resp resp = out instanceof Resp r ? r : new Resp(200, "application/json", bytes((JsonElement) out));
            ex.getResponseHeaders().set("Content-Type", resp.type());
            ex.sendResponseHeaders(resp.status(), resp.body().length == 0 ? -1 : resp.body().length);
            if (resp.body().length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(resp.body()); }
        }
    }

    private Object dispatch(HttpExchange ex, String path) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(ex.getRequestMethod())) continue;
            Req r = new Req(ex, path, store);
            for (int i = 0; i < route.names().size(); i++) r.params.put(route.names().get(i), m.group(i + 1));
            r.user = store.userForToken(r.header("Authorization"));
            if (!route.open() && r.user == null)
                return new Resp(401, "application/json", bytes(fail(401, "Unauthenticated.")));
            return route.handler().handle(r);
        }
        return new Resp(pathKnown ? 405 : 404, "application/json", bytes(fail(pathKnown ? 405 : 404, "No route " + ex.getRequestMethod() + " " + path)));
    }

    // ---- reply helpers used by the *Api classes ----

    static byte[] bytes(JsonElement e) {
        return GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", data);
        return o;
    }

    static JsonObject ok(boolean data) {
        return ok(new JsonPrimitive(data));
    }

    static JsonObject fail(String message) {
        return fail(422, message);
    }

    /** A failed reply: success false with the message under the keys the app's models read. */
    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", message);
        o.addProperty("error_code", code);
        o.addProperty("error_messages", message);
        o.addProperty("message", message);
        return o;
    }

    static Resp notFound(String what) {
        return new Resp(404, "application/json", bytes(fail(404, what + " not found")));
    }

    /** The same object with its own "success": true added, for flat (unwrapped) replies. */
    static JsonObject flat(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("success", true);
        return c;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field's value, or for "x_id" the id of the object under "x" when there is no "x_id". */
    static String value(JsonObject o, String field) {
        String v = str(o, field);
        if (v == null && field.endsWith("_id")) {
            JsonElement e = o.get(field.substring(0, field.length() - 3));
            if (e != null && e.isJsonObject()) v = str(e.getAsJsonObject(), "id");
        }
        return v;
    }

    /**
     * Filters by every query parameter naming a field the items have ("status=2", "status[0]=2&status[1]=3",
     * "car_id=5" matching car.id), by "search" over all text fields, sorts by "sort"/"order", then
     * pages by "page"/"per_page": {"success", "data", "meta": {"pagination"}, "pagination"}.
     */
    static JsonObject page(Req r, List<JsonObject> items) {
        return page(r, items, "data");
    }

    static JsonObject page(Req r, List<JsonObject> items, String key) {
        List<JsonObject> out = filter(r, items);
        int per = r.query.containsKey("per_page") ? Integer.parseInt(r.query.get("per_page"))
                : r.query.containsKey("limit") ? Integer.parseInt(r.query.get("limit")) : 20;
        int pageNo = r.query.containsKey("page") ? Math.max(1, Integer.parseInt(r.query.get("page"))) : 1;
        int from = Math.min(out.size(), (pageNo - 1) * per), to = Math.min(out.size(), from + per);
        JsonObject pg = new JsonObject();
        pg.addProperty("total", out.size());
        pg.addProperty("count", to - from);
        pg.addProperty("per_page", per);
        pg.addProperty("current_page", pageNo);
        pg.addProperty("total_pages", Math.max(1, (out.size() + per - 1) / per));
        JsonObject o = ok(Store.array(out.subList(from, to)));
        if (!key.equals("data")) o.add(key, o.get("data"));
        JsonObject meta = new JsonObject();
        meta.add("pagination", pg);
        o.add("meta", meta);
        o.add("pagination", pg);
        return o;
    }

    /** The items whose name holds the "name" query (a picker's search), that parameter taken off the query. */
    static List<JsonObject> named(Req r, List<JsonObject> items) {
        String name = r.query.remove("name");
        if (name == null || name.isEmpty()) return items;
        return items.stream().filter(o -> String.valueOf(str(o, "name")).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))).toList();
    }

    static List<JsonObject> filter(Req r, List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        Map<String, List<String>> wanted = new java.util.LinkedHashMap<>();
        r.query.forEach((k, v) -> {
            String base = k.replaceAll("\\[.*$", "");
            if (!RESERVED.contains(base) && v != null && !v.isEmpty())
                wanted.computeIfAbsent(base, x -> new ArrayList<>()).addAll(List.of(v.split(",")));
        });
        wanted.forEach((field, values) -> {
            if (out.stream().anyMatch(o -> value(o, field) != null))
                out.removeIf(o -> values.stream().noneMatch(v -> v.equalsIgnoreCase(String.valueOf(value(o, field)))));
        });
        String search = r.query.get("search");
        if (search != null && !search.isEmpty()) {
            String s = search.toLowerCase(Locale.ROOT);
            out.removeIf(o -> o.entrySet().stream().noneMatch(e -> e.getValue().isJsonPrimitive()
                    && e.getValue().getAsString().toLowerCase(Locale.ROOT).contains(s)));
        }
        String sort = r.query.get("sort");
        if (sort != null && !sort.isEmpty()) {
            Comparator<JsonObject> c = Comparator.comparing(o -> String.valueOf(str(o, sort)), String.CASE_INSENSITIVE_ORDER);
            out.sort("desc".equalsIgnoreCase(r.query.get("order")) ? c.reversed() : c);
        }
        return out;
    }

    /** A short user object (id, name, email, phone, picture) as chat, issues and tasks embed it. */
    static JsonObject userRef(JsonObject u) {
        JsonObject o = new JsonObject();
        if (u == null) return o;
        o.add("id", u.get("id"));
        o.addProperty("name", str(u, "name"));
        o.addProperty("first_name", str(u, "first_name"));
        o.addProperty("last_name", str(u, "last_name"));
        o.addProperty("email", str(u, "email"));
        o.addProperty("phone", str(u, "mobile"));
        o.addProperty("picture", str(u, "picture"));
        return o;
    }

    /**
     * Copies of the attributes, each with its value as stored from the app's form ({"<id>": {"value": v,
     * "label": l}}, a list sent with indexed keys): "value" a text or a list, "url_label" the label.
     */
    static List<JsonObject> withValues(List<JsonObject> attributes, JsonElement values) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : attributes) {
            JsonObject c = a.deepCopy();
            JsonElement v = values != null && values.isJsonObject() ? values.getAsJsonObject().get(str(a, "id")) : null;
            if (v != null && v.isJsonObject()) {
                if (v.getAsJsonObject().has("value")) c.add("value", WorkOrderApi.indexed(v.getAsJsonObject().get("value"), "value"));
                if ("file".equals(str(a, "type")) && c.has("value") && c.get("value").isJsonArray()) c.add("attachments", attachments(c.get("value").getAsJsonArray()));
                if (v.getAsJsonObject().has("label")) c.add("url_label", v.getAsJsonObject().get("label"));
            }
            out.add(c);
        }
        return out;
    }

    /** A file attribute's stored URLs as the files the app lists on it (id, name, url, date, type). */
    static JsonArray attachments(JsonArray urls) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i).getAsString();
            JsonObject f = new JsonObject();
            f.addProperty("id", i + 1);
            f.addProperty("name", url.substring(url.lastIndexOf('/') + 1));
            f.addProperty("url", url);
            f.addProperty("date", now());
            f.addProperty("type", url.substring(url.lastIndexOf('.') + 1));
            out.add(f);
        }
        return out;
    }

    /**
     * The stored attribute values with the request's put over them, by attribute id: a value the request
     * names (empty included) replaces the stored one, the others stay (the app sends a file attribute only
     * when a new file is picked).
     */
    static JsonObject mergedValues(JsonElement stored, JsonElement sent) {
        JsonObject out = stored != null && stored.isJsonObject() ? stored.getAsJsonObject() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : sent.getAsJsonObject().entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static String now() {
        return java.time.LocalDateTime.now(zone).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
