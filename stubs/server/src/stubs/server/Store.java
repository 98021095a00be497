// Stand-in for the app's REST backend, for tests and local runs: the in-memory store.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Named collections of JSON objects (cars, users, work_orders ...) seeded from seed.json, plus
 * singletons (top-level objects of the seed such as "company"), session tokens and stored files.
 * Objects are keyed by their "id" field ("issue_id" for issues).
 */
public class Store {
    private final Map<String, LinkedHashMap<String, JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, JsonObject> singletons = new LinkedHashMap<>();
    final Map<String, Long> tokens = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    final Map<String, Long> fileTimes = new ConcurrentHashMap<>();
    private long nextId = 1000;

    Store(Path seed) throws IOException {
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    for (JsonElement item : e.getValue().getAsJsonArray()) create(e.getKey(), item.getAsJsonObject());
                } else if (e.getValue().isJsonObject()) {
                    singletons.put(e.getKey(), e.getValue().getAsJsonObject());
                }
            }
        }
        // Seeded files (canvas images ...) from the folder beside the seed, served under /files/.
        Path dir = seed.resolveSibling("files");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> all = Files.walk(dir)) {
                for (Path f : all.filter(Files::isRegularFile).toList()) {
                    String key = dir.relativize(f).toString().replace('\\', '/');
                    files.put(key, Files.readAllBytes(f));
                    if (key.endsWith(".png")) fileTypes.put(key, "image/png");
                    if (key.endsWith(".mp4")) fileTypes.put(key, "video/mp4");
                }
            }
        }
    }

    static String idField(String collection) {
        return collection.equals("issues") ? "issue_id" : "id";
    }

    private LinkedHashMap<String, JsonObject> coll(String name) {
        return collections.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public synchronized JsonObject singleton(String name) {
        return singletons.computeIfAbsent(name, k -> new JsonObject());
    }

    /** All objects of a collection, in insertion order (live objects, not copies). */
    public synchronized List<JsonObject> list(String collection) {
        return new ArrayList<>(coll(collection).values());
    }

    public synchronized List<JsonObject> list(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : coll(collection).values()) if (filter.test(o)) out.add(o);
        return out;
    }

    /** Looks an object up by its id, or by its uuid when no id matches. */
    public synchronized JsonObject get(String collection, Object id) {
        String key = String.valueOf(id);
        JsonObject o = coll(collection).get(key);
        return o != null ? o : find(collection, "uuid", key);
    }

    public synchronized JsonObject find(String collection, String field, String value) {
        for (JsonObject o : coll(collection).values()) {
            if (value != null && o.has(field) && !o.get(field).isJsonNull()
                    && o.get(field).isJsonPrimitive() && value.equalsIgnoreCase(o.get(field).getAsString())) return o;
        }
        return null;
    }

    /** Stores the object, giving it the next free id when it has none. */
    public synchronized JsonObject create(String collection, JsonObject obj) {
        String f = idField(collection);
        if (!obj.has(f) || obj.get(f).isJsonNull()) obj.addProperty(f, nextId++);
        else if (obj.get(f).getAsJsonPrimitive().isNumber()) nextId = Math.max(nextId, obj.get(f).getAsLong() + 1);
        coll(collection).put(obj.get(f).getAsString(), obj);
        return obj;
    }

    /** Merges the given fields into the stored object; returns it, or null when absent. */
    public synchronized JsonObject update(String collection, Object id, JsonObject changes) {
        JsonObject o = get(collection, id);
        if (o == null) return null;
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    public synchronized boolean delete(String collection, Object id) {
        JsonObject o = get(collection, id);
        return o != null && coll(collection).remove(o.get(idField(collection)).getAsString()) != null;
    }

    public synchronized long newId() {
        return nextId++;
    }

    /** The user a session token (with or without its "Bearer " prefix) belongs to, or null. */
    public JsonObject userForToken(String header) {
        if (header == null) return null;
        String t = header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
        Long id = tokens.get(t);
        return id == null ? null : get("users", id);
    }

    public byte[] file(String key) {
        return files.get(key);
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
