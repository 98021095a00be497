// Stand-in for the app's REST backend, for tests and local runs: issues, tasks, daily log, history,
// documents, comments, mentions, insights, location reports and file storage.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import static stubs.server.AccountApi.arr;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.now;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.str;
import static stubs.server.StubServer.userRef;

/** The "more" tab's data, chat comments of every entity, and the S3-like file store. */
final class MoreApi {
    private MoreApi() {
    }

    /**
     * The issue list's own filters, which name no field of an issue: car_id[n] (the issue's vehicle),
     * sets[n] (its set), dateFrom/dateTo (the reported day, inclusive); sort "reported"/"sets" reads
     * reported_at/set. These are taken off the query; page() applies the rest.
     */
    static List<JsonObject> issues(Store st, Req r) {
        List<String> cars = new java.util.ArrayList<>(), sets = new java.util.ArrayList<>();
        r.query.forEach((k, v) -> {
            if (k.matches("car_id(\\[.*)?")) cars.add(v);
            if (k.matches("sets(\\[.*)?")) sets.add(v);
        });
        String from = r.query.get("dateFrom"), to = r.query.get("dateTo");
        r.query.keySet().removeIf(k -> k.matches("(car_id|sets|dateFrom|dateTo)(\\[.*)?"));
        String sort = r.query.get("sort");
        if ("reported".equals(sort)) r.query.put("sort", "reported_at");
        if ("sets".equals(sort)) r.query.put("sort", "set");
        return st.list("issues", i -> {
            String day = String.valueOf(str(i, "reported_at"));
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            return (cars.isEmpty() || i.get("vehicle") != null && i.get("vehicle").isJsonObject()
                    && cars.contains(str(i.getAsJsonObject("vehicle"), "id")))
                    && (sets.isEmpty() || sets.contains(str(i, "set")))
                    && (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
        });
    }

    static void register(StubServer s) {
        Store st = s.store;
        String is = "/userApi/fleets/issues";
        s.get("/userApi/fleets/issue/categories", r -> ok(arr(st.singleton("lookups"), "issue_categories")));
        s.get(is, r -> page(r, issues(st, r)));
        s.get(is + "/{id}", r -> {
            JsonObject i = st.get("issues", r.p("id"));
            if (i == null) return StubServer.notFound("Issue");
            JsonObject o = i.deepCopy();
            o.add("comments", Store.array(comments(st, "issue", r.p("id"))));
            return ok(o);
        });
        s.post(is + "/{id}/set-fixed", r -> issueResolve(st, r, 12, "Fixed"));
        s.post(is + "/{id}/resolve", r -> issueResolve(st, r, 2, "Resolved"));
        s.post(is + "/{id}/verify", r -> issueStatus(st, r, 2, "Verified"));
        s.post(is + "/{id}/reopen", r -> issueStatus(st, r, 0, "Open"));
        s.put(is + "/{id}/disable", r -> issueStatus(st, r, 10, "Acknowledged"));
        s.put(is + "/{id}/enable", r -> issueStatus(st, r, 0, "Open"));
        s.put(is + "/{id}/reject", r -> {
            JsonObject i = st.get("issues", r.p("id"));
            if (i == null) return StubServer.notFound("Issue");
            i.add("assignee", JsonNull.INSTANCE);
            return issueStatus(st, r, 0, "Open");
        });
        s.post(is + "/{id}/assign", r -> {
            JsonObject i = st.get("issues", r.p("id"));
            if (i == null) return StubServer.notFound("Issue");
            JsonObject u = st.get("users", r.p("user_id"));
            JsonObject a = u != null ? userRef(u) : new JsonObject();
            if (u == null) { a.addProperty("name", r.p("assign_name")); a.addProperty("email", r.p("assign_email")); }
            i.add("assignee", a);
            i.addProperty("overdue_to", r.p("overdue_to"));
            return issueStatus(st, r, 1, "Assigned");
        });
        s.post(is + "/{id}/upload", r -> {
            JsonObject i = st.get("issues", r.p("id"));
            if (i == null || r.files.isEmpty()) return fail("No issue or file.");
            JsonArray atts = arr(i, "attachments");
            JsonObject m = new JsonObject();
            m.addProperty("id", st.newId());
            m.addProperty("url", r.files.get(0)[1]);
            m.addProperty("type", r.p("type") != null ? r.p("type") : "image");
            atts.add(m);
            i.add("attachments", atts);
            JsonObject o = new JsonObject();
            JsonArray urls = new JsonArray();
            atts.forEach(x -> urls.add(x.getAsJsonObject().get("url")));
            o.add("attachments", urls);
            return ok(o);
        });
        s.delete(is + "/{id}/attachments/{aid}", r -> {
            JsonObject i = st.get("issues", r.p("id"));
            JsonArray atts = arr(i, "attachments");
            for (int n = 0; n < atts.size(); n++)
                if (r.p("aid").equals(str(atts.get(n).getAsJsonObject(), "id"))) {
                    atts.remove(n);
                    return ok(new com.google.gson.JsonPrimitive("deleted"));
                }
            return StubServer.notFound("Attachment");
        });
        // The user an issue's related resolver field names (by id, email or login).
        s.get(is + "/{id}/user", r -> {
            String who = r.p("related_resolver");
            JsonObject u = who == null ? null : st.get("users", who);
            if (u == null) u = st.find("users", "email", who);
            if (u == null) u = st.find("users", "login", who);
            return u == null ? StubServer.notFound("User") : ok(AccountApi.profile(st, u));
        });

        String ts = "/userApi/fleets/tasks";
        s.get(ts + "/assigned", r -> {
            // The task list names its search "text" and its status "completion".
            String text = r.query.remove("text"), completion = r.query.remove("completion");
            if (text != null) r.query.put("search", text);
            if (completion != null) r.query.put("status", completion);
            return page(r, st.list("tasks", t -> WorkflowApi.isAssigned(t, r.user)).stream().map(t -> subscribed(t, r.user)).toList());
        });
        s.get(ts + "/categories/all", r -> ok(Store.array(StubServer.filter(r, StubServer.named(r, st.list("task_categories"))))));
        s.get(ts + "/{id}", r -> {
            JsonObject t = st.get("tasks", r.p("id"));
            return t == null ? StubServer.notFound("Task") : ok(subscribed(t, r.user));
        });
        s.post(ts + "/{id}/resolve", r -> {
            JsonObject t = st.get("tasks", r.p("id"));
            if (t == null) return StubServer.notFound("Task");
            t.addProperty("status", 1);
            t.addProperty("active", false);
            t.addProperty("completed_at", now());
            JsonObject res = r.form();
            res.addProperty("resolver_name", str(r.user, "name"));
            t.add("resolve", res);
            return ok(true);
        });

        // One daily log per user and day, with its list of duty statuses. A save of the log (PUT)
        // leaves the statuses as they are: they are added, edited and deleted through their own calls.
        s.get("/userApi/fleets/daily-log", r -> ok(dailyLog(st, r.user)));
        s.put("/userApi/fleets/daily-log", r -> {
            JsonObject log = dailyLog(st, r.user);
            r.jsonObject().entrySet().forEach(e -> { if (!e.getKey().equals("id") && !e.getKey().equals("statuses")) log.add(e.getKey(), e.getValue()); });
            return ok(true);
        });
        s.post("/userApi/fleets/daily-log/statuses", r -> {
            JsonObject log = dailyLog(st, r.user);
            JsonObject status = r.jsonObject().deepCopy();
            if (!status.has("id")) status.addProperty("id", st.newId());
            // An edit names the time the status had before (old_time): it replaces that status.
            JsonArray list = log.getAsJsonArray("statuses");
            String old = str(status, "old_time");
            for (int n = list.size() - 1; n >= 0 && old != null; n--)
                if (old.equals(str(list.get(n).getAsJsonObject(), "time"))) list.remove(n);
            status.remove("old_time");
            list.add(status);
            List<JsonElement> byTime = new java.util.ArrayList<>(list.asList());
            byTime.sort(java.util.Comparator.comparing(x -> String.valueOf(str(x.getAsJsonObject(), "time"))));
            log.add("statuses", new JsonArray());
            byTime.forEach(log.getAsJsonArray("statuses")::add);
            return ok(true);
        });
        s.delete("/userApi/fleets/daily-log/statuses", r -> {
            JsonArray list = dailyLog(st, r.user).getAsJsonArray("statuses");
            String date = str(r.jsonObject(), "date");
            for (int n = list.size() - 1; n >= 0; n--) {
                JsonObject x = list.get(n).getAsJsonObject();
                if (date != null && (date.equals(str(x, "date")) || date.equals(str(x, "time")) || date.equals(str(x, "start")))) list.remove(n);
            }
            return ok(true);
        });

        s.get("/userApi/fleets/history", r -> page(r, absolute(st.list("history"), "report", r.baseUrl), "orders"));
        // The report link a browser opens (no token): the PDF of the run.
        s.route("GET", "/userApi/fleets/history/{request_id}/report", true, r -> {
            JsonObject h = st.find("history", "request_id", r.p("request_id"));
            return h == null ? StubServer.notFound("Report") : new StubServer.Resp(200, "application/pdf",
                    WorkOrderApi.pdf(str(h, "service_name") + " report, " + str(h, "car_nickname") + ", " + str(h, "end_time")));
        });
        s.get("/userApi/fleets/users/{user}/documents", r -> ok(documents(st.list("documents", d -> r.p("user").equals(str(d, "user_id"))), r.baseUrl)));
        s.get("/userApi/fleets/company/metabase/reports", r -> ok(Store.array(st.list("insights"))));
        s.get("/userApi/fleets/mentions/search", r -> {
            String q = r.query.getOrDefault("search", r.query.getOrDefault("query", "")).toLowerCase(Locale.ROOT);
            JsonObject o = new JsonObject();
            o.add("users", mentionables(st.list("users"), "user", q));
            o.add("groups", mentionables(st.list("groups"), "group", q));
            o.add("roles", mentionables(st.list("roles"), "role", q));
            o.add("locations", mentionables(st.list("locations"), "location", q));
            o.add("vendors", mentionables(st.list("vendors"), "vendor", q));
            return ok(o);
        });

        // Comments (chat) of work orders, tasks, assets, workflows, inspections and issues.
        chat(s, "/userApi/fleets/work-order/{id}/comments", "work_order", "work_orders", "title");
        chat(s, "/userApi/fleets/tasks/{id}/comments", "task", "tasks", "text");
        chat(s, "/userApi/fleets/cars/{id}/comments", "car", "cars", "nickname");
        chat(s, "/userApi/fleets/services/{id}/comments", "service", "services", "name");
        chat(s, "/userApi/fleets/inspections/{id}/comments", "inspection", "requests", "service_name");
        chat(s, "/userApi/fleets/issues/{id}/comments", "issue", "issues", "label");

        // Location reports of the location service.
        s.get("/userApi/position", r -> {
            JsonObject p = new JsonObject();
            r.query.forEach(p::addProperty);
            p.add("user_id", r.user.get("id"));
            p.addProperty("created_at", now());
            st.create("positions", p);
            return ok(true);
        });
        s.put("/userApi/stopTracking", r -> {
            r.user.addProperty("tracking_disabled_at", now());
            return ok(true);
        });

        // S3-like storage: a PUT stores the body under its key, a GET serves it back.
        s.route("PUT", "/files/{key*}", true, r -> {
            st.files.put(r.p("key"), r.body);
            if (!r.contentType.isEmpty()) st.fileTypes.put(r.p("key"), r.contentType);
            st.fileTimes.put(r.p("key"), System.currentTimeMillis());
            JsonObject o = new JsonObject();
            o.addProperty("url", r.baseUrl + "/files/" + r.p("key"));
            return ok(o);
        });
        s.route("GET", "/files/{key*}", true, r -> {
            byte[] b = st.file(r.p("key"));
            return b == null ? StubServer.notFound("File")
                    : new StubServer.Resp(200, st.fileTypes.getOrDefault(r.p("key"), "application/octet-stream"), b);
        });
        s.route("DELETE", "/files/{key*}", true, r -> ok(st.files.remove(r.p("key")) != null));
        // the stored keys under a prefix, in key order, with size, last change (ms) and the MD5 S3 calls eTag
        s.route("GET", "/files", true, r -> {
            JsonArray list = new JsonArray();
            String prefix = r.query.getOrDefault("prefix", "");
            for (String key : new java.util.TreeSet<>(st.files.keySet())) {
                if (!key.startsWith(prefix)) continue;
                JsonObject f = new JsonObject();
                f.addProperty("key", key);
                f.addProperty("size", st.files.get(key).length);
                f.addProperty("modified", st.fileTimes.getOrDefault(key, 0L));
                f.addProperty("etag", java.util.HexFormat.of().formatHex(
                        java.security.MessageDigest.getInstance("MD5").digest(st.files.get(key))));
                list.add(f);
            }
            return ok(list);
        });
    }

    private static Object issueStatus(Store st, Req r, int status, String label) {
        JsonObject i = st.get("issues", r.p("id"));
        if (i == null) return StubServer.notFound("Issue");
        i.addProperty("status", status);
        i.addProperty("status_string", label);
        return ok(true);
    }

    private static Object issueResolve(Store st, Req r, int status, String label) {
        JsonObject i = st.get("issues", r.p("id"));
        if (i == null) return StubServer.notFound("Issue");
        JsonObject res = r.form();
        res.addProperty("resolver_name", str(r.user, "name"));
        if (!r.files.isEmpty()) res.addProperty("attachment", r.files.get(0)[1]);
        i.add("resolve", res);
        i.addProperty("resolved_at", res.has("resolve_date") ? str(res, "resolve_date") : now());
        JsonObject car = i.get("vehicle") != null && i.get("vehicle").isJsonObject()
                ? st.get("cars", str(i.getAsJsonObject("vehicle"), "id")) : null;
        if (car != null && res.has("mileage") && !str(res, "mileage").isEmpty()) car.add("mileage", res.get("mileage"));
        return issueStatus(st, r, status, label);
    }

    /** A task as its assignee sees it: "subscriber" is that user's own share (status, completed_at), which decides a mode-0 task. */
    private static JsonObject subscribed(JsonObject t, JsonObject user) {
        if (t.get("subscriber") != null && !t.get("subscriber").isJsonNull()) return t;
        JsonObject o = t.deepCopy(), sub = new JsonObject();
        sub.add("status", t.get("status"));
        sub.add("subscriber", userRef(user));
        sub.add("completed_at", t.get("completed_at"));
        o.add("subscriber", sub);
        return o;
    }

    private static JsonObject dailyLog(Store st, JsonObject user) {
        String day = now().substring(0, 10);
        for (JsonObject l : st.list("daily_logs"))
            if (str(l, "user_id").equals(str(user, "id")) && day.equals(str(l, "date"))) return l;
        JsonObject l = new JsonObject();
        l.add("user_id", user.get("id"));
        l.addProperty("date", day);
        // A day starts off duty at midnight; the app adds each later status after the last one.
        JsonObject first = new JsonObject();
        first.addProperty("id", st.newId());
        first.addProperty("status", 0);
        first.addProperty("time", "00:00");
        JsonArray statuses = new JsonArray();
        statuses.add(first);
        l.add("statuses", statuses);
        return st.create("daily_logs", l);
    }

    private static JsonArray mentionables(List<JsonObject> items, String type, String q) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            String name = str(o, "name");
            if (name == null || !name.toLowerCase(Locale.ROOT).contains(q)) continue;
            JsonObject m = new JsonObject();
            m.add("id", o.get("id"));
            m.addProperty("name", name);
            m.addProperty("type", type);
            m.addProperty("picture", str(o, "picture"));
            a.add(m);
        }
        return a;
    }

    static List<JsonObject> comments(Store st, String entity, String id) {
        return st.list("comments", c -> entity.equals(str(c, "entity")) && id.equals(str(c, "entity_id")));
    }

    /** GET lists an entity's comments newest first (paged; a work order's whole, oldest first), POST adds one with its attachments. */
    private static void chat(StubServer s, String path, String entity, String collection, String nameField) {
        Store st = s.store;
        s.get(path, r -> {
            // A work order's thread comes whole, oldest first (as its post answers): the app reads one answer and turns it.
            if ("work_order".equals(entity)) return ok(Store.array(comments(st, entity, r.p("id"))));
            List<JsonObject> list = new java.util.ArrayList<>(comments(st, entity, r.p("id")));
            java.util.Collections.reverse(list);
            return page(r, list);
        });
        s.post(path, r -> {
            JsonObject target = st.get(collection, r.p("id"));
            if (target == null) return StubServer.notFound(entity);
            String text = r.p("comment");
            JsonObject c = new JsonObject();
            c.addProperty("entity", entity);
            c.addProperty("entity_id", r.p("id"));
            c.addProperty("raw_comment", text);
            c.addProperty("comment", text);
            c.addProperty("author_name", str(r.user, "name"));
            c.add("user", userRef(r.user));
            c.addProperty("created_at", now());
            JsonArray atts = new JsonArray();
            for (String[] f : r.files) atts.add(f[1]);
            c.add("attachments", atts);
            JsonObject commentable = new JsonObject();
            commentable.addProperty("name", str(target, nameField));
            c.add("commentable", commentable);
            st.create("comments", c);
            JsonElement count = target.get("comments_count");
            if (count != null && count.isJsonPrimitive()) target.addProperty("comments_count", count.getAsInt() + 1);
            // The issue and work-order endpoints answer with the whole comment list, the others with the new comment.
            return "issue".equals(entity) || "work_order".equals(entity) ? ok(Store.array(comments(st, entity, r.p("id")))) : ok(c);
        });
    }

    /** Documents as listed: a file of the stub's own store ("/files/...") named by its full URL on baseUrl. */
    static JsonArray documents(List<JsonObject> docs, String baseUrl) {
        return Store.array(absolute(docs, "url", baseUrl));
    }

    /** The items with their server path in key ("/...") made a full URL on baseUrl (the stored items kept as they are). */
    static List<JsonObject> absolute(List<JsonObject> items, String key, String baseUrl) {
        List<JsonObject> a = new java.util.ArrayList<>();
        for (JsonObject d : items) {
            String url = str(d, key);
            if (url != null && url.startsWith("/")) (d = d.deepCopy()).addProperty(key, baseUrl + url);
            a.add(d);
        }
        return a;
    }
}
