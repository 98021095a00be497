// Stand-in for the app's REST backend, for tests and local runs: work orders and their parts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.server.AccountApi.arr;
import static stubs.server.AccountApi.woUser;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.now;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.str;

/**
 * Work orders (status 0 open, 1 assigned, 2 completed) with their issues, maintenances and work
 * items, estimates, timers, attachments, assignment and resolution; parts, warehouses, locations,
 * vendors, maintenances and warranties.
 */
final class WorkOrderApi {
    private static final String[] STATUS = {"Open", "Assigned", "Completed"};
    private static final String[] PRIORITY = {"None", "High", "Medium", "Low"};

    private WorkOrderApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        String wo = "/userApi/fleets/work-order";
        s.get(wo, r -> page(r, search(r, st.list("work_orders"))));
        s.get(wo + "/my", r -> page(r, search(r, st.list("work_orders", w -> w.get("assignee").isJsonObject()
                && str(w.getAsJsonObject("assignee"), "id").equals(str(r.user, "id"))))));
        s.get(wo + "/categories/all", r -> ok(Store.array(StubServer.filter(r, StubServer.named(r, st.list("wo_categories"))))));
        s.post(wo + "/new", r -> ok(create(st, r.user)));
        s.post(wo, r -> {
            JsonObject w = create(st, r.user);
            for (JsonElement id : arr(r.jsonObject(), "issues")) addIssue(st, w, id.getAsString());
            return ok(w);
        });
        s.get(wo + "/{uuid}", r -> {
            JsonObject w = st.get("work_orders", r.p("uuid"));
            return w == null ? StubServer.notFound("Work order") : ok(withAttributes(st, w));
        });
        // Field updates: title, priority, category, location and attribute values, from a
        // multipart form, a JSON body or query parameters.
        s.post(wo + "/{id}", r -> withWo(st, r, w -> {
            JsonObject f = r.form();
            r.query.forEach((k, v) -> Req.put(f, k, v == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(v)));
            if (f.has("title")) w.add("title", f.get("title"));
            if (f.has("description")) w.add("description", f.get("description"));
            if (f.has("priority")) {
                int p = f.get("priority").isJsonNull() ? 0 : f.get("priority").getAsInt();
                w.addProperty("priority", p);
                w.addProperty("priority_string", PRIORITY[Math.min(p, 3)]);
            }
            if (f.has("category_id")) w.add("category", f.get("category_id").isJsonNull() ? JsonNull.INSTANCE : st.get("wo_categories", str(f, "category_id")));
            if (f.has("location_id")) w.add("location", f.get("location_id").isJsonNull() ? JsonNull.INSTANCE : st.get("locations", str(f, "location_id")));
            if (f.has("attributes")) w.add("attribute_values", StubServer.mergedValues(w.get("attribute_values"), f.get("attributes")));
        }));
        s.delete(wo + "/{id}", r -> st.delete("work_orders", r.p("id")) ? ok(true) : StubServer.notFound("Work order"));
        s.post(wo + "/{id}/issues", r -> withWo(st, r, w -> {
            for (Map.Entry<String, JsonElement> e : r.jsonObject().entrySet())
                for (JsonElement id : e.getValue().getAsJsonArray()) addIssue(st, w, id.getAsString());
        }));
        s.delete(wo + "/{id}/issues/{issue_id}", r -> withWo(st, r, w -> {
            removeItem(w, "issues", r.p("issue_id"));
            JsonObject issue = st.get("issues", r.p("issue_id"));
            if (issue != null) { issue.remove("work_order_id"); issue.add("work_order", JsonNull.INSTANCE); }
        }));
        s.post(wo + "/{id}/maintenances", r -> withWo(st, r, w -> {
            for (Map.Entry<String, JsonElement> e : r.jsonObject().entrySet())
                for (JsonElement b : e.getValue().getAsJsonArray()) {
                    JsonObject body = b.getAsJsonObject();
                    JsonObject m = st.get("maintenances", str(body, "id"));
                    JsonObject item = item(st, body.get("asset_id"), m == null ? "Maintenance" : str(m, "name"));
                    item.addProperty("has_possible_claims", hasPossibleClaims(st, item));
                    item.add("object", m);
                    item.add("schedule_id", body.get("schedule_id"));
                    w.getAsJsonArray("maintenances").add(item);
                    withAsset(w, item);
                }
        }));
        s.delete(wo + "/{id}/maintenances/{record_id}", r -> withWo(st, r, w -> removeItem(w, "maintenances", r.p("record_id"))));
        s.post(wo + "/{id}/assets", r -> withWo(st, r, w -> {
            JsonObject f = r.form();
            JsonObject item = item(st, f.get("asset_id"), str(f, "description"));
            for (String[] file : r.files) item.getAsJsonArray("attachments").add(attach(st, file[1], r.p("type")));
            if (f.has("attributes")) item.add("attribute_values", f.get("attributes"));
            w.getAsJsonArray("work_items").add(item);
            withAsset(w, item);
        }));
        s.delete(wo + "/{id}/asset/{work_item_id}", r -> withWo(st, r, w -> removeItem(w, "work_items", r.p("work_item_id"))));
        // Assigned as the body says: its users (or the query's user_id, "assign to me"), teams and roles
        // (shared with them), an outside party (assign_name ...) or a vendor. A body naming no one
        // (a plain save) leaves the order as it is.
        s.post(wo + "/{id}/assign", r -> withWo(st, r, w -> {
            JsonObject b = r.jsonObject();
            String userId = !arr(b, "users").isEmpty() ? arr(b, "users").get(0).getAsString() : r.query.get("user_id");
            JsonObject u = userId == null ? null : st.get("users", userId);
            JsonArray shared = new JsonArray();
            for (String[] kind : new String[][]{{"users", "users", "user"}, {"teams", "groups", "group"}, {"roles", "roles", "roles"}})
                for (JsonElement id : arr(b, kind[0])) {
                    JsonObject o = st.get(kind[1], id.getAsString()), ref = new JsonObject();
                    ref.add("object_id", id);
                    ref.addProperty("object_name", str(o, "name"));
                    ref.addProperty("object_type", kind[2]);
                    if (o != null) shared.add(ref);
                }
            if (u == null && shared.isEmpty() && str(b, "assign_name") == null && str(b, "vendor_id") == null) return;
            w.add("assignee", u == null ? JsonNull.INSTANCE : woUser(st, u));
            w.add("shared", shared);
            w.addProperty("assign_name", u != null ? str(u, "name") : str(b, "assign_name"));
            w.addProperty("assign_email", u != null ? str(u, "email") : str(b, "assign_email"));
            w.addProperty("assign_phone", u != null ? str(u, "mobile") : str(b, "assign_phone"));
            if (b.has("vendor_id")) w.add("vendor", st.get("vendors", str(b, "vendor_id")));
            if (b.has("approve_amount")) w.add("approve_amount", b.get("approve_amount"));
            w.addProperty("assigned_at", now());
            status(w, 1);
        }));
        s.put(wo + "/{uuid}/reject", r -> withWo(st, r, w -> {
            w.add("assignee", JsonNull.INSTANCE);
            status(w, 0);
        }));
        s.put(wo + "/{id}/overdue", r -> withWo(st, r, w -> {
            w.addProperty("overdue_to", r.p("overdue_to"));
            if (r.p("title") != null) w.addProperty("title", r.p("title"));
        }));
        s.post(wo + "/{uuid}/resolve", r -> withWo(st, r, w -> {
            resolve(st, r, w);
            status(w, 2);
            w.addProperty("resolved_at", now());
            w.add("resolved_by", woUser(st, r.user));
            for (JsonElement i : w.getAsJsonArray("issues")) {
                JsonObject issue = st.get("issues", str(i.getAsJsonObject(), "issue_id"));
                if (issue != null) { issue.addProperty("status", 2); issue.addProperty("status_string", "Resolved"); issue.addProperty("resolved_at", now()); }
            }
        }));
        s.post(wo + "/{uuid}/renew", r -> withWo(st, r, w -> {
            resolve(st, r, w);
            // A completed order's cost edits come as estimates[i][...] parts.
            JsonObject form = r.form(), costs = new JsonObject();
            if (form.has("estimates")) costs.add("estimates", form.get("estimates"));
            estimates(st, w, indexed(costs, null).getAsJsonObject());
        }));
        s.put(wo + "/{uuid}/includes", r -> withWo(st, r, w -> {
            estimates(st, w, r.jsonObject());
            w.addProperty("needs_review", true);
        }));
        s.put(wo + "/{id}/includes/update", r -> withWo(st, r, w -> {
            JsonObject q = new JsonObject();
            r.query.forEach(q::addProperty);
            w.add("includes_update", q);
            // The estimates come flattened into query keys (estimates[0][includes][1][0][price]).
            JsonObject nested = new JsonObject();
            r.query.forEach((k, v) -> Req.put(nested, k, new com.google.gson.JsonPrimitive(v)));
            estimates(st, w, indexed(nested, null).getAsJsonObject());
        }));
        s.put(wo + "/{id}/includes/approval", r -> withWo(st, r, w -> {
            estimates(st, w, r.jsonObject());
            w.addProperty("needs_review", false);
            w.addProperty("is_reviewed", true);
        }));
        s.post(wo + "/{wo}/items/{item}/timers", r -> timer(st, r, null));
        s.post(wo + "/{wo}/items/{item}/timers/{timer}", r -> timer(st, r, r.p("timer")));
        s.post(wo + "/{wo}/items/{item}/upload", r -> {
            JsonObject w = st.get("work_orders", r.p("wo"));
            JsonObject item = w == null ? null : findItem(w, r.p("item"), null);
            if (item == null || r.files.isEmpty()) return fail("No work item or file.");
            JsonObject a = attach(st, r.files.get(0)[1], r.p("type"));
            item.getAsJsonArray("attachments").add(a);
            JsonObject o = new JsonObject();
            o.add("attachments", item.getAsJsonArray("attachments"));
            return ok(o);
        });
        // A one-page PDF of the work order, made from what is stored.
        s.get(wo + "/{id}/pdf", r -> {
            JsonObject w = st.get("work_orders", r.p("id"));
            if (w == null) return StubServer.notFound("Work order");
            return new StubServer.Resp(200, "application/pdf", pdf("Work order " + str(w, "id") + ": "
                    + str(w, "title") + " (" + str(w, "status_string") + ")"));
        });
        s.get("/userApi/fleets/warranties/available/work-order/{wo}/item/{item}", r -> {
            JsonObject w = st.get("work_orders", r.p("wo"));
            JsonObject item = w == null ? null : findItem(w, r.p("item"), null);
            String car = item != null && item.get("asset").isJsonObject() ? str(item.getAsJsonObject("asset"), "id") : null;
            return ok(Store.array(st.list("warranties", x -> car == null || car.equals(str(x, "car_id")))));
        });
        s.get("/userApi/fleets/warehouse/parts/search", r -> page(r, st.list("parts")));
        s.get("/userApi/fleets/warehouse/parts/{id}", r -> {
            JsonObject p = st.get("parts", r.p("id"));
            if (p == null) p = st.find("parts", "part_no", r.p("id"));
            return p == null ? StubServer.notFound("Part") : ok(p);
        });
        s.get("/userApi/fleets/warehouse", r -> page(r, st.list("warehouses")));
        s.get("/userApi/fleets/locations", r -> {
            String name = r.query.remove("name");
            return page(r, st.list("locations", l -> name == null || str(l, "name").toLowerCase().contains(name.toLowerCase())));
        });
        s.get("/userApi/fleets/vendors/assignable", r -> page(r, st.list("vendors")));
        s.get("/userApi/fleets/maintenance/list/available", r -> page(r, st.list("maintenances")));
        s.get("/userApi/fleets/maintenance/schedule/{id}", r -> {
            JsonObject m = st.get("maintenance_schedules", r.p("id"));
            return m == null ? StubServer.notFound("Schedule") : ok(m);
        });
        s.post("/userApi/fleets/maintenance/{id}", r -> {
            JsonObject body = r.jsonObject();
            for (JsonObject w : st.list("work_orders"))
                for (JsonElement m : w.getAsJsonArray("maintenances"))
                    if (m.getAsJsonObject().get("object").isJsonObject()
                            && r.p("id").equals(str(m.getAsJsonObject().getAsJsonObject("object"), "id")))
                        m.getAsJsonObject().add("description", body.get("description"));
            return ok(true);
        });
        s.get("/userApi/fleets/attributes/wo/{id}", r -> {
            JsonObject w = st.get("work_orders", r.p("id"));
            JsonObject o = ok(Store.array(StubServer.withValues(st.list("attributes", a -> "work_order".equals(str(a, "entity"))),
                    w == null ? null : w.get("attribute_values"))));
            o.add("item_attributes", Store.array(st.list("attributes", a -> "work_item".equals(str(a, "entity")))));
            return o;
        });
    }

    /**
     * The list's own filters: "car" (the search text) over the title, id and assets' names and VINs,
     * "assign_user_id" and "car_id" by the assignee's and the assets' ids.
     */
    private static List<JsonObject> search(Req r, List<JsonObject> all) {
        String text = r.query.remove("car"), assignee = r.query.remove("assign_user_id"), car = r.query.remove("car_id");
        all.removeIf(w -> {
            StringBuilder sb = new StringBuilder(str(w, "title") + " " + str(w, "id"));
            boolean onCar = false;
            for (JsonElement a : arr(w, "assets")) {
                JsonObject c = a.getAsJsonObject();
                sb.append(' ').append(str(c, "nickname")).append(' ').append(str(c, "vin"));
                onCar |= str(c, "id").equals(car);
            }
            return text != null && !text.isEmpty() && !sb.toString().toLowerCase().contains(text.toLowerCase())
                    || assignee != null && !assignee.isEmpty() && !(w.get("assignee").isJsonObject() && assignee.equals(str(w.getAsJsonObject("assignee"), "id")))
                    || car != null && !car.isEmpty() && !onCar;
        });
        return all;
    }

    interface Change {
        void apply(JsonObject w) throws Exception;
    }

    private static Object withWo(Store st, Req r, Change c) throws Exception {
        String id = r.p("id") != null ? r.p("id") : r.p("uuid");
        JsonObject w = st.get("work_orders", id);
        if (w == null) return StubServer.notFound("Work order");
        c.apply(w);
        w.addProperty("updated_at", now());
        return ok(withAttributes(st, w));
    }

    /** The order's custom attribute values as the app reads them: the attributes that have one, keyed by id. */
    private static JsonObject withAttributes(Store st, JsonObject w) {
        JsonObject map = new JsonObject();
        for (JsonObject a : StubServer.withValues(st.list("attributes", a -> "work_order".equals(str(a, "entity"))), w.get("attribute_values")))
            if (a.has("value")) map.add(str(a, "id"), a);
        w.add("attributes", map);
        return w;
    }

    static JsonObject create(Store st, JsonObject user) {
        JsonObject w = new JsonObject();
        w.addProperty("uuid", UUID.randomUUID().toString());
        w.addProperty("title", "");
        w.addProperty("created_at", now());
        w.addProperty("priority", 0);
        w.addProperty("priority_string", PRIORITY[0]);
        w.addProperty("total_cost", 0f);
        for (String k : List.of("is_estimated", "needs_review", "is_reviewed", "assignee_mileage_override", "waiting_services"))
            w.addProperty(k, false);
        w.add("user", woUser(st, user));
        w.add("assignee", JsonNull.INSTANCE);
        for (String k : List.of("issues", "maintenances", "work_items", "assets", "comments", "shared")) w.add(k, new JsonArray());
        status(w, 0);
        return st.create("work_orders", w);
    }

    private static void status(JsonObject w, int s) {
        w.addProperty("status", s);
        w.addProperty("status_string", STATUS[s]);
    }

    /** A work order line (issue, maintenance or work item) for an asset. */
    private static JsonObject item(Store st, JsonElement assetId, String description) {
        JsonObject item = new JsonObject();
        item.addProperty("id", st.newId());
        item.addProperty("description", description);
        item.add("asset", assetId == null || assetId.isJsonNull() ? JsonNull.INSTANCE : st.get("cars", assetId.getAsString()));
        // A new line starts with one empty estimate, included in the work order (off "0").
        JsonObject est = new JsonObject();
        est.addProperty("cost", 0f);
        est.add("approved", JsonNull.INSTANCE);
        est.addProperty("off", "0");
        est.add("includes", new JsonObject());
        JsonArray estimates = new JsonArray();
        estimates.add(est);
        item.add("estimates", estimates);
        item.add("attachments", new JsonArray());
        item.add("timers", new JsonArray());
        return item;
    }

    /** The line's asset joins the order's assets (as the seed orders list theirs), once. */
    private static void withAsset(JsonObject w, JsonObject item) {
        if (!item.get("asset").isJsonObject()) return;
        String id = str(item.getAsJsonObject("asset"), "id");
        for (JsonElement a : arr(w, "assets")) if (id.equals(str(a.getAsJsonObject(), "id"))) return;
        w.getAsJsonArray("assets").add(item.get("asset"));
    }

    /** Whether a line may claim a warranty: its asset has warranties. */
    private static boolean hasPossibleClaims(Store st, JsonObject item) {
        String car = item.get("asset").isJsonObject() ? str(item.getAsJsonObject("asset"), "id") : null;
        return car != null && !st.list("warranties", x -> car.equals(str(x, "car_id"))).isEmpty();
    }

    private static void addIssue(Store st, JsonObject w, String issueId) {
        JsonObject issue = st.get("issues", issueId);
        if (issue == null) return;
        JsonObject item = item(st, issue.get("vehicle").isJsonObject() ? issue.getAsJsonObject("vehicle").get("id") : null, str(issue, "label"));
        item.add("issue_id", issue.get("issue_id"));
        item.addProperty("has_possible_claims", hasPossibleClaims(st, item));
        item.add("object", issue);
        w.getAsJsonArray("issues").add(item);
        withAsset(w, item);
        issue.add("work_order_id", w.get("id"));
        JsonObject ref = new JsonObject();
        ref.add("id", w.get("id"));
        ref.add("uuid", w.get("uuid"));
        ref.add("title", w.get("title"));
        issue.add("work_order", ref);
    }

    /** A line by its own id or issue_id, a maintenance line (object_type "maintenance") by its maintenance's id as the app names it. */
    private static JsonObject findItem(JsonObject w, String id, String type) {
        for (String list : List.of("issues", "maintenances", "work_items"))
            for (JsonElement e : w.getAsJsonArray(list)) {
                JsonObject i = e.getAsJsonObject();
                if ("maintenance".equals(type) ? list.equals("maintenances") && id.equals(StubServer.value(i, "object_id"))
                        : id.equals(str(i, "id")) || id.equals(str(i, "issue_id"))) return i;
            }
        return null;
    }

    private static void removeItem(JsonObject w, String list, String id) {
        JsonArray a = w.getAsJsonArray(list);
        for (int i = 0; i < a.size(); i++) {
            JsonObject o = a.get(i).getAsJsonObject();
            if (list.equals("maintenances") ? id.equals(StubServer.value(o, "object_id"))
                    : id.equals(str(o, "id")) || id.equals(str(o, "issue_id"))) { a.remove(i); total(w); return; }
        }
    }

    private static JsonObject attach(Store st, String url, String type) {
        JsonObject a = new JsonObject();
        a.addProperty("id", st.newId());
        a.addProperty("url", url);
        a.addProperty("thumb", url);
        a.addProperty("type", type != null ? type : "image");
        a.addProperty("date", now());
        a.addProperty("created_at", now());
        a.addProperty("isLocal", false);
        return a;
    }

    private static void resolve(Store st, Req r, JsonObject w) {
        JsonObject f = r.form();
        JsonObject res = w.has("resolve") && w.get("resolve").isJsonObject() ? w.getAsJsonObject("resolve") : new JsonObject();
        for (String k : List.of("resolve_date", "notes", "cost_info", "amount", "mileage_list"))
            if (f.has(k)) res.add(k, f.get(k));
        if (f.has("tracking_no")) w.add("tracking_no", f.get("tracking_no"));
        // Each asset's meter reading (mileage[<asset id>]): listed on the resolve and, when given,
        // written to the asset (its hours for an hours asset).
        if (f.has("mileage") && f.get("mileage").isJsonObject()) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : f.getAsJsonObject("mileage").entrySet()) {
                JsonObject m = new JsonObject(), car = st.get("cars", e.getKey());
                m.addProperty("assetId", Long.parseLong(e.getKey()));
                m.add("mileage", e.getValue());
                list.add(m);
                if (car != null && !e.getValue().getAsString().isEmpty()) car.add(AssetApi.meter(car), e.getValue());
            }
            res.add("mileage_list", list);
        }
        if (!res.has("amount")) res.addProperty("amount", 0f);
        res.addProperty("resolver_name", str(r.user, "name"));
        if (!r.files.isEmpty()) res.addProperty("attachment", r.files.get(0)[1]);
        w.add("resolve", res);
    }

    /**
     * Puts each estimate sent ({object_type, item_id|object_id, off, includes: {kind: [lines]}})
     * on its work order line, totals the lines (price x quantity + tax %, or price x hours) and
     * sums the work order's total_cost.
     */
    private static void estimates(Store st, JsonObject w, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                JsonObject req = x.getAsJsonObject();
                String id = str(req, "item_id") != null ? str(req, "item_id") : str(req, "object_id");
                JsonObject item = id == null ? null : findItem(w, id, str(req, "object_type"));
                if (item == null) continue;
                JsonObject est = new JsonObject();
                JsonObject includes = new JsonObject();
                float cost = 0;
                if (req.has("includes") && req.get("includes").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> kind : req.getAsJsonObject("includes").entrySet()) {
                        JsonArray lines = new JsonArray();
                        for (JsonElement l : kind.getValue().getAsJsonArray()) {
                            JsonObject line = l.getAsJsonObject().deepCopy();
                            float price = num(line, "price"), qty = line.has("hours") && !line.get("hours").isJsonNull()
                                    ? num(line, "hours") : Math.max(1, num(line, "quantity"));
                            float sum = price * qty * (1 + num(line, "tax") / 100f);
                            line.addProperty("total", sum);
                            // Stock per warehouse of a catalog part (the app's warehouse picker), and the warehouse's name.
                            JsonObject part = str(line, "part_id") == null ? null : st.get("parts", str(line, "part_id"));
                            line.add("max_warehouse_quantity", part != null && part.has("warehouse_quantity") ? part.get("warehouse_quantity") : new JsonObject());
                            JsonObject house = str(line, "warehouse_id") == null ? null : st.get("warehouses", str(line, "warehouse_id"));
                            if (house != null) line.add("warehouse_name", house.get("name"));
                            cost += sum;
                            lines.add(line);
                        }
                        includes.add(kind.getKey(), lines);
                    }
                }
                est.addProperty("cost", cost);
                est.add("approved", req.get("approved"));
                est.addProperty("off", str(req, "off") == null ? "0" : str(req, "off"));
                est.add("includes", includes);
                JsonArray list = new JsonArray();
                list.add(est);
                item.add("estimates", list);
                if (req.has("description")) item.add("description", req.get("description"));
            }
        }
        total(w);
        w.addProperty("is_estimated", true);
    }

    /** The work order's total_cost: the sum of its lines' estimates. */
    private static void total(JsonObject w) {
        float total = 0;
        for (String list : List.of("issues", "maintenances", "work_items"))
            for (JsonElement i : w.getAsJsonArray(list))
                for (JsonElement est : arr(i.getAsJsonObject(), "estimates")) total += num(est.getAsJsonObject(), "cost");
        w.addProperty("total_cost", total);
    }

    /**
     * Turns objects keyed 0, 1, 2 ... (as bracketed form keys nest) into arrays, all the way down;
     * "includes" stays an object keyed by cost kind (1 parts, 2 labor, 3 fees).
     */
    static JsonElement indexed(JsonElement e, String key) {
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        boolean list = !"includes".equals(key) && !o.isEmpty() && o.keySet().stream().allMatch(k -> k.matches("\\d+"));
        JsonObject out = new JsonObject();
        JsonArray a = new JsonArray();
        o.keySet().stream().sorted(list ? java.util.Comparator.comparingInt(Integer::parseInt) : java.util.Comparator.naturalOrder())
                .forEach(k -> { if (list) a.add(indexed(o.get(k), k)); else out.add(k, indexed(o.get(k), k)); });
        return list ? a : out;
    }

    private static float num(JsonObject o, String f) {
        try {
            return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsFloat() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Object timer(Store st, Req r, String timerId) {
        JsonObject w = st.get("work_orders", r.p("wo"));
        JsonObject item = w == null ? null : findItem(w, r.p("item"), null);
        if (item == null) return StubServer.notFound("Work item");
        JsonArray timers = item.getAsJsonArray("timers");
        JsonObject t = null;
        for (JsonElement e : timers) if (timerId != null && timerId.equals(str(e.getAsJsonObject(), "id"))) t = e.getAsJsonObject();
        if (timerId != null && t == null) return StubServer.notFound("Timer");
        if (t == null) {
            t = new JsonObject();
            t.addProperty("id", st.newId());
            timers.add(t);
        }
        t.addProperty("description", r.p("description") == null ? "" : r.p("description"));
        t.addProperty("created_at", r.p("created_at") != null ? r.p("created_at") : now());
        t.addProperty("finished_at", r.p("finished_at"));
        t.addProperty("user_id", str(r.user, "id"));
        t.addProperty("user_name", str(r.user, "name"));
        if (t.get("finished_at").isJsonNull()) return ok(t);
        // A finished timer becomes a labour line (its hours) of the item's estimate.
        timers.remove(t);
        JsonObject labor = new JsonObject();
        labor.addProperty("type", 2);
        labor.addProperty("description", str(t, "description"));
        labor.addProperty("part_no", "");
        labor.addProperty("quantity", 1);
        labor.addProperty("price", 0f);
        labor.addProperty("discount", 0);
        labor.addProperty("tax", 0f);
        labor.addProperty("total", 0f);
        labor.addProperty("hours", java.time.Duration.between(java.time.LocalDateTime.parse(str(t, "created_at").replace(' ', 'T')),
                java.time.LocalDateTime.parse(str(t, "finished_at").replace(' ', 'T'))).toSeconds() / 3600f);
        labor.add("user_id", r.user.get("id"));
        labor.addProperty("user_name", str(r.user, "name"));
        labor.add("date", t.get("created_at"));
        labor.add("finished_at", t.get("finished_at"));
        JsonObject includes = arr(item, "estimates").get(0).getAsJsonObject().getAsJsonObject("includes");
        if (!includes.has("2")) includes.add("2", new JsonArray());
        includes.getAsJsonArray("2").add(labor);
        return ok(t);
    }

    /** A minimal one-page PDF showing one line of text. */
    static byte[] pdf(String text) {
        String t = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 14 Tf 50 750 Td (" + t + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
