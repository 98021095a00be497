// Stand-in for the app's REST backend, for tests and local runs: assets (cars) and their lookups.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stubs.server.AccountApi.arr;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.now;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.str;
import static stubs.server.StubServer.value;

/** Assets ("cars"), their pictures, statuses, issues and documents, and the vehicle catalog. */
final class AssetApi {
    private static final List<String> CAR_FIELDS = List.of("vin", "car_model_id", "year", "make", "model", "trim", "chassis",
            "engine", "car_status_id", "car_type_id", "license_plate", "nickname", "mileage", "hours", "purchase_at",
            "decommission_date", "notes", "extra_notes", "car_category_id", "fuel_type", "vin_invalid", "transmission");

    private AssetApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.get("/userApi/fleets/cars/status/active", r -> page(r, listFilters(r, active(st)), "cars"));
        s.get("/userApi/cars/status/active", r -> page(r, active(st), "cars"));
        s.get("/userApi/fleets/cars/assigned", r -> {
            JsonObject car = active(st).stream().filter(c -> WorkflowApi.isAssigned(c, r.user)).findFirst().orElse(null);
            return car == null ? fail(404, "No asset is assigned to you.") : ok(car);
        });
        // The assets for offline mode: one JSON asset a line, each with its open issues.
        s.get("/userApi/fleets/cars/offline", r -> {
            StringBuilder lines = new StringBuilder();
            for (JsonObject c : active(st)) {
                JsonObject car = c.deepCopy();
                car.add("issues", Store.array(st.list("issues", i -> i.get("vehicle").isJsonObject()
                        && str(i.getAsJsonObject("vehicle"), "id").equals(str(c, "id")) && i.get("status").getAsInt() == 0)));
                lines.append(car).append('\n');
            }
            return new StubServer.Resp(200, "text/plain", WorkflowApi.utf8(lines.toString()));
        });
        s.get("/userApi/fleets/cars/fuels/types", r -> ok(arr(st.singleton("lookups"), "fuel_types")));
        s.post("/userApi/fleets/cars/search", r -> {
            String q = r.p("search");
            JsonObject car = st.find("cars", "vin", q);
            if (car == null) car = st.find("cars", "nickname", q);
            if (car == null && q != null && q.length() == 17) {
                JsonObject f = new JsonObject();
                f.addProperty("vin", q);
                car = create(st, f, r.user);
            }
            return car == null ? fail(404, "Asset not found.") : ok(car);
        });
        s.post("/userApi/fleets/cars", r -> {
            JsonObject car = create(st, r.form(), r.user);
            return carReply(car);
        });
        s.get("/userApi/fleets/cars/{id}", r -> {
            JsonObject car = st.get("cars", r.p("id"));
            return car == null ? StubServer.notFound("Asset") : carReply(car);
        });
        s.post("/userApi/fleets/cars/{id}", r -> {
            JsonObject car = st.get("cars", r.p("id"));
            if (car == null) return StubServer.notFound("Asset");
            apply(st, car, r.form());
            return carReply(car);
        });
        s.put("/userApi/fleets/cars/{id}/status", r -> {
            JsonObject car = st.get("cars", r.p("id"));
            if (car == null) return StubServer.notFound("Asset");
            JsonObject f = new JsonObject();
            f.addProperty("car_status_id", r.p("car_status_id"));
            apply(st, car, f);
            car.addProperty("statusNotes", r.p("comment"));
            JsonObject log = new JsonObject();
            log.add("car_id", car.get("id"));
            log.addProperty("car_status_id", r.p("car_status_id"));
            log.addProperty("comment", r.p("comment"));
            log.add("user_id", r.user.get("id"));
            log.addProperty("created_at", now());
            st.create("status_log", log);
            return ok(car);
        });
        s.get("/userApi/fleets/cars/{id}/issues/attachable", r -> ok(Store.array(st.list("issues", i ->
                r.p("id").equals(value(i, "vehicle_id")) && !i.has("work_order_id") && i.get("status").getAsInt() == 0))));
        s.get("/userApi/fleets/cars/{id}/issues", r -> page(r, st.list("issues", i -> r.p("id").equals(value(i, "vehicle_id")))));
        s.get("/userApi/fleets/cars/{car}/documents", r -> ok(MoreApi.documents(st.list("documents", d -> r.p("car").equals(str(d, "car_id"))), r.baseUrl)));
        s.get("/userApi/cars/{car}/remove", r -> st.delete("cars", r.p("car")) ? ok(true) : StubServer.notFound("Asset"));
        s.post("/userApi/cars/{car}/gallery", r -> {
            JsonObject car = st.get("cars", r.p("car"));
            if (car == null || r.files.isEmpty()) return fail("No asset or file.");
            JsonObject pic = picture(st, r.files.get(0)[1]);
            car.getAsJsonArray("pictures").add(pic);
            if (str(car, "picture").isEmpty()) car.add("picture", pic.get("url"));
            JsonObject media = new JsonObject();
            media.add("id", pic.get("id"));
            media.add("url", pic.get("url"));
            media.addProperty("type", "image");
            return ok(media);
        });
        s.delete("/userApi/cars/{car}/gallery", r -> {
            JsonObject car = st.get("cars", r.p("car"));
            if (car == null) return StubServer.notFound("Asset");
            JsonArray pics = car.getAsJsonArray("pictures");
            for (int i = 0; i < pics.size(); i++)
                if (str(pics.get(i).getAsJsonObject(), "id").equals(r.p("id"))) { pics.remove(i); return ok(true); }
            return fail(404, "Picture not found.");
        });
        s.get("/userApi/carTypes", r -> ok(Store.array(st.list("car_types"))));
        s.get("/userApi/carStatuses", r -> ok(Store.array(st.list("car_statuses"))));
        s.get("/userApi/fleets/carTypes/{id}/statuses", r -> ok(Store.array(st.list("car_statuses",
                c -> !c.has("car_type_id") || r.p("id").equals(str(c, "car_type_id"))))));
        s.get("/userApi/fleets/carCategories/all", r -> ok(Store.array(st.list("car_categories"))));
        s.get("/userApi/fleets/groups", r -> ok(Store.array(st.list("groups"))));
        s.get("/userApi/fleets/attributes/asset", r -> ok(Store.array(st.list("attributes", a -> "asset".equals(str(a, "entity"))))));
        s.get("/userApi/fleets/attributes/asset/{asset_id}", r -> {
            JsonObject car = st.get("cars", r.p("asset_id"));
            return ok(Store.array(StubServer.withValues(st.list("attributes", a -> "asset".equals(str(a, "entity"))),
                    car == null ? null : car.get("attribute_values"))));
        });
        s.post("/userApi/vin", r -> {
            String vin = r.p("vin");
            JsonObject v = st.find("vehicle_catalog", "vin", vin);
            if (v == null && vin != null && vin.length() >= 8)
                v = st.list("vehicle_catalog", c -> c.has("vin") && str(c, "vin").startsWith(vin.substring(0, 8))).stream().findFirst().orElse(null);
            if (v == null) return fail(404, "The VIN could not be decoded.");
            JsonObject o = v.deepCopy();
            o.addProperty("vin", vin);
            JsonObject code = new JsonObject();
            code.add("spetifications", o);
            return ok(code);
        });
        s.get("/vehicles/years", r -> ok(catalog(st, r, "year")));
        s.get("/vehicles/makes", r -> ok(catalog(st, r, "make")));
        s.get("/vehicles/models", r -> ok(catalog(st, r, "model")));
        s.get("/vehicles/trims", r -> ok(catalog(st, r, "trim")));
    }

    private static JsonObject carReply(JsonObject car) {
        JsonObject o = ok(car);
        o.add("car", car);
        return o;
    }

    static List<JsonObject> active(Store st) {
        return st.list("cars", c -> !c.has("disabled_at") || c.get("disabled_at").isJsonNull());
    }

    /**
     * The asset list's filters that page() cannot match on the car's own fields: status_id[i] (the car's
     * car_status_id), group_id[i] (any of its groups) and status_active=1 (in-service statuses only).
     */
    static List<JsonObject> listFilters(Req r, List<JsonObject> cars) {
        List<String> statuses = new java.util.ArrayList<>(), teams = new java.util.ArrayList<>();
        r.query.forEach((k, v) -> {
            if (k.startsWith("status_id")) statuses.add(v);
            if (k.startsWith("group_id")) teams.add(v);
        });
        boolean inService = "1".equals(r.query.get("status_active"));
        return cars.stream().filter(c -> (statuses.isEmpty() || statuses.contains(str(c, "car_status_id")))
                && (teams.isEmpty() || java.util.stream.StreamSupport.stream(arr(c, "groups").spliterator(), false).anyMatch(g -> teams.contains(str(g.getAsJsonObject(), "id"))))
                && (!inService || c.has("carStatus") && c.get("carStatus").isJsonObject()
                        && c.getAsJsonObject("carStatus").get("isActive").getAsBoolean())).toList();
    }

    /** Distinct values of one catalog field, among entries matching the year/make/model given. */
    private static JsonArray catalog(Store st, Req r, String field) {
        TreeSet<String> out = new TreeSet<>();
        for (JsonObject c : st.list("vehicle_catalog")) {
            boolean match = true;
            for (String k : List.of("year", "make", "model"))
                if (!k.equals(field) && r.query.get(k) != null && !r.query.get(k).equalsIgnoreCase(str(c, k))) match = false;
            if (match && str(c, field) != null) out.add(str(c, field));
        }
        JsonArray a = new JsonArray();
        out.forEach(a::add);
        return a;
    }

    static JsonObject create(Store st, JsonObject form, JsonObject user) {
        JsonObject car = new JsonObject();
        car.add("user_id", user.get("id"));
        car.addProperty("status", 1);
        car.addProperty("created_at", now());
        car.addProperty("picture", "");
        car.add("pictures", new JsonArray());
        car.add("field_priority", new JsonArray());
        car.add("groups", new JsonArray());
        for (String k : List.of("has_resolvable_issues", "has_wo", "has_my_wo", "vin_invalid", "pickable", "isAssigned"))
            car.addProperty(k, false);
        car.addProperty("sale_pending", 0);
        car.addProperty("has_requests", 0);
        car.addProperty("issues_count", 0);
        apply(st, car, form);
        if (!car.has("car_status_id")) {
            JsonObject f = new JsonObject();
            f.addProperty("car_status_id", "1");
            apply(st, car, f);
        }
        return st.create("cars", car);
    }

    /** Copies the form's asset fields, resolving type, status and category ids to their objects. */
    static void apply(Store st, JsonObject car, JsonObject form) {
        for (String k : CAR_FIELDS) {
            JsonElement v = form.get(k);
            if (v != null && !(v.isJsonPrimitive() && v.getAsString().isEmpty() && !k.equals("notes"))) car.add(k, v);
        }
        if (form.has("car_type_id")) car.add("car_type", st.get("car_types", str(form, "car_type_id")));
        if (form.has("car_status_id")) car.add("carStatus", st.get("car_statuses", str(form, "car_status_id")));
        if (form.has("car_category_id")) car.add("car_category", st.get("car_categories", str(form, "car_category_id")));
        if (form.has("groups")) {
            JsonArray groups = new JsonArray();
            for (JsonElement id : values(form.get("groups"))) if (st.get("groups", id.getAsString()) != null) groups.add(st.get("groups", id.getAsString()));
            car.add("groups", groups);
        }
        if (form.has("pictures")) {
            JsonArray pics = new JsonArray();
            for (JsonElement u : values(form.get("pictures"))) if (!u.getAsString().isEmpty()) pics.add(picture(st, u.getAsString()));
            car.add("pictures", pics);
            car.addProperty("picture", pics.isEmpty() ? "" : str(pics.get(0).getAsJsonObject(), "url"));
        }
        if (form.has("attributes")) car.add("attribute_values", StubServer.mergedValues(car.get("attribute_values"), form.get("attributes")));
        car.addProperty("updated_at", now());
    }

    /** A form field's values: an array's items, a keyed field's (name[i]) values, or the one value. */
    static Iterable<JsonElement> values(JsonElement p) {
        return p.isJsonArray() ? p.getAsJsonArray()
                : p.isJsonObject() ? p.getAsJsonObject().entrySet().stream().map(Map.Entry::getValue).toList() : List.of(p);
    }

    /** The asset's kind, as a run on it is typed: heavy (an hours asset, type kind 10), roo (kind 1), vin or vehicle. */
    static String kind(JsonObject car) {
        JsonElement type = car.get("car_type");
        String k = type != null && type.isJsonObject() ? str(type.getAsJsonObject(), "type") : null;
        return "10".equals(k) ? "heavy" : "1".equals(k) ? "roo" : str(car, "vin") == null || str(car, "vin").isEmpty() ? "vehicle" : "vin";
    }

    /** The asset's meter field: "hours" for an hours asset, else "mileage". */
    static String meter(JsonObject car) {
        return kind(car).equals("heavy") ? "hours" : "mileage";
    }

    static JsonObject picture(Store st, String url) {
        JsonObject pic = new JsonObject();
        pic.addProperty("id", st.newId());
        pic.addProperty("name", url.substring(url.lastIndexOf('/') + 1));
        pic.addProperty("url", url);
        pic.addProperty("date", now());
        pic.add("isLocal", new JsonPrimitive(false));
        return pic;
    }
}
