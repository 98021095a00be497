// Stand-in for the app's REST backend, for tests and local runs: one parsed request.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Method, path values, query, JSON or form/multipart body, and the signed-in user of a call. */
public class Req {
    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, String> fields = new LinkedHashMap<>();
    /** Uploaded files: (part name, served URL). */
    final List<String[]> files = new ArrayList<>();
    final byte[] body;
    final String contentType;
    final String baseUrl;
    final HttpExchange ex;
    JsonObject user;
    private JsonElement json;

    Req(HttpExchange ex, String path, Store store) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.path = path;
        this.body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        this.contentType = ct == null ? "" : ct;
        String host = ex.getRequestHeaders().getFirst("Host");
        this.baseUrl = "https://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
        if (contentType.startsWith("multipart/")) parseMultipart(store);
        else if (contentType.startsWith("application/x-www-form-urlencoded"))
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), fields);
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** Path value, query value or body field, in that order. */
    String p(String name) {
        if (params.containsKey(name)) return params.get(name);
        if (query.containsKey(name)) return query.get(name);
        if (fields.containsKey(name)) return fields.get(name);
        JsonElement j = json();
        if (j.isJsonObject() && j.getAsJsonObject().has(name) && !j.getAsJsonObject().get(name).isJsonNull()) {
            JsonElement v = j.getAsJsonObject().get(name);
            return v.isJsonPrimitive() ? v.getAsString() : v.toString();
        }
        return null;
    }

    long id(String name) {
        return Long.parseLong(p(name));
    }

    /** The JSON body, or JsonNull when there is none. */
    JsonElement json() {
        if (json == null) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            try {
                json = s.startsWith("{") || s.startsWith("[") ? JsonParser.parseString(s) : JsonNull.INSTANCE;
            } catch (RuntimeException e) {
                json = JsonNull.INSTANCE;
            }
        }
        return json;
    }

    JsonObject jsonObject() {
        return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
    }

    /**
     * The body (JSON object, or form/multipart fields with bracket keys nested: "a[1][value]" becomes
     * {"a":{"1":{"value":..}}}, "x[]" an array) as one object; uploaded files appear as their URLs.
     */
    JsonObject form() {
        JsonObject o = jsonObject().deepCopy();
        fields.forEach((k, v) -> put(o, k, new JsonPrimitive(v)));
        for (String[] f : files) put(o, f[0], new JsonPrimitive(f[1]));
        return o;
    }

    static void put(JsonObject o, String key, JsonElement v) {
        int b = key.indexOf('[');
        if (b <= 0) { o.add(key, v); return; }
        String head = key.substring(0, b);
        String rest = key.substring(b);
        JsonObject cur = o;
        String name = head;
        while (rest.startsWith("[")) {
            int e = rest.indexOf(']');
            String sub = rest.substring(1, e);
            rest = rest.substring(e + 1);
            if (sub.isEmpty()) {
                JsonElement a = cur.get(name);
                if (a == null || !a.isJsonArray()) { a = new JsonArray(); cur.add(name, a); }
                a.getAsJsonArray().add(v);
                return;
            }
            JsonElement next = cur.get(name);
            if (next == null || !next.isJsonObject()) { next = new JsonObject(); cur.add(name, next); }
            cur = next.getAsJsonObject();
            name = sub;
        }
        cur.add(name, v);
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** Splits a multipart body; file parts are put in the store's file storage under uploads/. */
    private void parseMultipart(Store store) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int from = headEnd + 4, to = next - 2;
            byte[] content = java.util.Arrays.copyOfRange(body, from, Math.max(from, to));
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) {
                String key = "uploads/" + UUID.randomUUID() + "/" + (filename.isEmpty() ? "file" : filename);
                store.files.put(key, content);
                String type = null;
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                if (type != null) store.fileTypes.put(key, type);
                files.add(new String[]{name, baseUrl + "/files/" + key});
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        String marker = " " + name + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
