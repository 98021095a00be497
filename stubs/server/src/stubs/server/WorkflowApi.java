// Stand-in for the app's REST backend, for tests and local runs: workflows and inspections.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubs.server.AccountApi.arr;
import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.flat;
import static stubs.server.StubServer.now;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.str;
import static stubs.server.StubServer.value;

/**
 * Workflows ("services": name, category, start-form "questions", inspection "elements") and the
 * requests (runs) started from them. A request's status: 2 active, 5 paused, 6 finished, 7 cancelled;
 * provider_status 3 waiting for the start form, 4 inspection running.
 */
final class WorkflowApi {
    static final int ACTIVE = 2, PAUSED = 5, FINISHED = 6, CANCELLED = 7;

    private WorkflowApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.post("/userApi/requestStatusCheck", r -> {
            JsonObject o = ok(Store.array(mine(st, r, ACTIVE)));
            o.addProperty("task_count", st.list("tasks", t -> isAssigned(t, r.user) && t.get("active").getAsBoolean()).size());
            o.addProperty("workflow_categories_count", st.list("workflow_categories").size());
            return o;
        });
        s.post("/userApi/serviceList", r -> ok(Store.array(services(st, r))));
        s.get("/userApi/fleets/serviceList", r -> page(r, StubServer.named(r, services(st, r))));
        s.get("/userApi/fleets/workflows/all", r -> ok(Store.array(st.list("services"))));
        s.get("/userApi/fleets/services/frequencies/categories/all", r -> ok(Store.array(st.list("workflow_categories"))));
        s.get("/userApi/fleets/services/frequencies/categories", r -> {
            String name = r.query.remove("name");
            return page(r, st.list("workflow_categories", c -> name == null || str(c, "name").toLowerCase().contains(name.toLowerCase())));
        });
        s.get("/userApi/fleets/serviceList/offline", r -> ok(Store.array(st.list("services", x -> x.has("elements")).stream().map(x -> {
            JsonObject o = x.deepCopy();
            o.remove("elements");
            o.addProperty("archive", r.baseUrl + "/userApi/fleets/serviceList/offline/" + str(x, "id") + "/archive");
            // The app picks offline workflows by asset kind (behaviors) and availability rules; the
            // asset types a workflow serves become an include rule on the type.
            o.addProperty("wise_token", "offline-" + str(x, "id"));
            o.add("behaviors", StubServer.GSON.toJsonTree(List.of("vin", "vehicle", "roo", "heavy")));
            JsonArray rules = new JsonArray();
            if (x.has("car_type_ids")) {
                JsonObject type = new JsonObject();
                type.addProperty("exclude", false);
                type.add("ids", x.get("car_type_ids"));
                JsonObject assets = new JsonObject();
                assets.add("type", type);
                JsonObject rule = new JsonObject();
                rule.add("assets", assets);
                rules.add(rule);
            }
            o.add("availability_rules", rules);
            return o;
        }).toList())));
        // The offline package of one workflow: issues.json (its inspection), canvases.json and
        // questions.json (the start form's extra questions).
        s.route("GET", "/userApi/fleets/serviceList/offline/{id}/archive", true, r -> {
            JsonObject svc = st.get("services", r.p("id"));
            if (svc == null) return StubServer.notFound("Workflow");
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                z.putNextEntry(new ZipEntry("issues.json"));
                z.write(StubServer.bytes(inspection(st, svc, null, null, "")));
                z.putNextEntry(new ZipEntry("canvases.json"));
                JsonObject canvases = canvases(svc, "");
                z.write(StubServer.bytes(canvases));
                // The canvas images, at the paths canvases.json names (read under the offline root).
                Set<String> images = new TreeSet<>();
                for (Map.Entry<String, JsonElement> c : canvases.entrySet())
                    for (String k : CANVAS_IMAGES) {
                        String url = str(c.getValue().getAsJsonObject(), k);
                        if (url != null && url.startsWith("/files/") && st.file(url.substring(7)) != null) images.add(url.substring(7));
                    }
                for (String image : images) {
                    z.putNextEntry(new ZipEntry("files/" + image));
                    z.write(st.file(image));
                }
                z.putNextEntry(new ZipEntry("questions.json"));
                z.write(StubServer.bytes(arr(svc, "questions")));
            }
            return new StubServer.Resp(200, "application/zip", bo.toByteArray());
        });

        // Starting a workflow: a new request for the user, answered with its start form.
        s.post("/userApi/sendRequest", r -> startRequest(st, r));
        s.post("/userApi/inspect", r -> startRequest(st, r));
        s.get("/userApi/inspect", r -> {
            JsonObject req = st.get("requests", r.p("request_id"));
            if (req == null) return StubServer.notFound("Request");
            if (r.p("vin") != null && st.find("cars", "vin", r.p("vin")) != null)
                req.add("car", st.find("cars", "vin", r.p("vin")));
            return flat(req);
        });
        s.get("/userApi/inspect/paused", r -> page(r, mine(st, r, PAUSED).stream().filter(q -> {
            String cat = r.query.entrySet().stream().filter(e -> e.getKey().startsWith("service_frequency_category_id"))
                    .map(Map.Entry::getValue).reduce((a, b) -> a + "," + b).orElse(null);
            return cat == null || List.of(cat.split(",")).contains(value(q, "category_id"));
        }).toList()));
        s.post("/userApi/inspect/resume", r -> setStatus(st, r, ACTIVE, "Request"));
        s.post("/userApi/inspect/pause", r -> setStatus(st, r, PAUSED, "Request"));
        s.post("/userApi/inspect/cancelRequest", r -> {
            JsonObject o = setStatus(st, r, CANCELLED, "Request");
            if (o.get("success").getAsBoolean()) o.addProperty("data", true);
            return o;
        });

        // Older request calls: cancel, confirm (with a card), rate, sale and coupons.
        s.post("/userApi/cancelRequest", r -> setStatus(st, r, CANCELLED, "Request"));
        s.post("/userApi/confirmRequest", r -> {
            JsonObject o = setStatus(st, r, ACTIVE, "Request");
            if (o.has("data") && o.get("data").isJsonObject()) o.getAsJsonObject("data").addProperty("card_id", r.p("card_id"));
            return o;
        });
        s.post("/userApi/rateProvider", r -> {
            JsonObject req = st.get("requests", String.valueOf(r.p("request_id")));
            if (req == null) return fail("Request not found.");
            req.addProperty("rating", r.p("rating"));
            req.addProperty("rating_comments", r.p("comments"));
            return ok(true);
        });
        s.post("/userApi/guestProviderList", r -> ok(Store.array(st.list("providers"))));
        s.post("/userApi/sale", r -> {
            JsonObject car = st.get("cars", String.valueOf(r.p("car_id")));
            if (car == null) return StubServer.notFound("Asset");
            car.addProperty("sale_pending", 1);
            return ok(true);
        });
        s.post("/userApi/coupon", r -> {
            r.user.addProperty("coupon_code", r.p("code"));
            return ok(true);
        });
        s.delete("/userApi/coupon", r -> {
            r.user.remove("coupon_code");
            return ok(true);
        });

        // The inspection (question set) of a request; starting one stores the vehicle info sent.
        s.post("/userApi/inspect/start", r -> {
            JsonObject req = request(st, r);
            if (req == null) return fail("The request is not active.");
            JsonObject body = r.jsonObject();
            req.add("vehicle_info", body);
            req.addProperty("provider_status", 4);
            req.addProperty("user_start_time", now());
            JsonObject car = req.get("car").isJsonObject() ? st.get("cars", str(req.getAsJsonObject("car"), "id")) : null;
            if (car != null) {
                // The reading goes to the asset's own meter (the app sends both fields).
                if (body.has(AssetApi.meter(car))) car.add(AssetApi.meter(car), body.get(AssetApi.meter(car)));
                req.add("car", car);
            }
            return inspection(st, st.get("services", str(req, "service_id")), req, r.user, r.baseUrl);
        });
        s.get("/userApi/inspect/issues", r -> {
            JsonObject req = request(st, r);
            return req == null ? fail("The request is not active.") : inspection(st, st.get("services", str(req, "service_id")), req, r.user, r.baseUrl);
        });
        s.get("/userApi/inspect/issues/only", r -> {
            JsonObject req = request(st, r);
            return req == null ? fail("The request is not active.") : inspection(st, st.get("services", str(req, "service_id")), req, r.user, r.baseUrl);
        });
        // Reinspecting or editing a finished run: it becomes active again, with its answers.
        for (String path : new String[]{"/userApi/reinspect", "/userApi/inspect/edit"})
            s.get(path, r -> {
                JsonObject req = st.get("requests", r.p("request_id"));
                if (req == null) return fail("Request not found.");
                req.addProperty("status", ACTIVE);
                return inspection(st, st.get("services", str(req, "service_id")), req, r.user, r.baseUrl);
            });
        s.put("/userApi/inspect/issues", r -> answers(st, r, false));
        s.put("/userApi/inspect/report", r -> answers(st, r, false));
        s.post("/userApi/inspect/issues", r -> answers(st, r, true));
        s.post("/userApi/inspect/report", r -> answers(st, r, true));
        s.post("/userApi/reinspect", r -> answers(st, r, true));
        s.post("/userApi/inspect/upload", r -> {
            if (r.files.isEmpty()) return fail("No file.");
            JsonObject o = new JsonObject();
            o.addProperty("url", r.files.get(0)[1]);
            return ok(o);
        });
        // A run done offline: stored as a finished request and a history entry.
        s.post("/userApi/inspect/offline", r -> {
            JsonObject body = r.jsonObject();
            JsonObject req = body.deepCopy();
            String id = UUID.randomUUID().toString();
            req.addProperty("id", id);
            req.addProperty("request_id", id);
            req.add("user_id", r.user.get("id"));
            req.add("user_name", r.user.get("name"));
            req.addProperty("status", FINISHED);
            req.addProperty("offline", true);
            // The run names its workflow and asset by id (service_id, asset_id).
            JsonObject svc = st.get("services", str(body, "service_id"));
            if (svc != null) req.add("service_name", svc.get("name"));
            req.add("car", st.get("cars", str(body, "asset_id")));
            st.create("requests", req);
            finish(st, req, r.user);
            return ok(true);
        });
    }

    /** Starts a workflow: a new request for the user (service_type, car), answered with its start form. */
    private static JsonObject startRequest(Store st, Req r) {
        JsonObject svc = st.get("services", r.p("service_type"));
        if (svc == null) return fail("The workflow is not available.");
        JsonObject req = new JsonObject();
        String id = UUID.randomUUID().toString();
        req.addProperty("id", id);
        req.addProperty("request_id", id);
        req.add("service_id", svc.get("id"));
        req.add("service_type", svc.get("id"));
        req.addProperty("is_resumeable", true);
        req.add("service_name", svc.get("name"));
        req.addProperty("status", ACTIVE);
        req.addProperty("provider_status", 3);
        req.add("user_id", r.user.get("id"));
        req.add("user_name", r.user.get("name"));
        JsonObject car = r.p("car") == null ? null : st.get("cars", r.p("car"));
        // The run is typed by its asset's kind (the app reads the meter's unit from it); "less" without one.
        req.addProperty("type", car == null ? "less" : AssetApi.kind(car));
        req.add("car", car);
        req.addProperty("created_at", now());
        req.add("settings", r.jsonObject());
        for (String k : new String[]{"aatg_mode", "allow_previous_answers", "show_odometer", "meter_empty", "category"})
            if (svc.has(k)) req.add(k, svc.get(k));
        req.add("questions", arr(svc, "questions"));
        st.create("requests", req);
        return flat(req);
    }

    static boolean isAssigned(JsonObject o, JsonObject user) {
        JsonElement a = o.get("assignee_id");
        return a != null && !a.isJsonNull() && a.getAsLong() == user.get("id").getAsLong();
    }

    private static List<JsonObject> mine(Store st, Req r, int status) {
        return st.list("requests", q -> str(q, "user_id").equals(str(r.user, "id")) && q.get("status").getAsInt() == status
                && (r.query.get("car_id") == null || r.query.get("car_id").equals(value(q, "car_id"))));
    }

    private static JsonObject request(Store st, Req r) {
        String id = r.p("request_id") != null ? r.p("request_id") : r.p("requestId") != null ? r.p("requestId") : r.p("inspection_id");
        JsonObject req = id == null ? null : st.get("requests", id);
        return req != null && req.get("status").getAsInt() == ACTIVE ? req : null;
    }

    private static JsonObject setStatus(Store st, Req r, int status, String what) {
        String id = r.p("request_id") != null ? r.p("request_id") : r.p("inspection_id");
        JsonObject req = id == null ? null : st.get("requests", id);
        if (req == null) return fail(what + " not found.");
        req.addProperty("status", status);
        return ok(req);
    }

    /** Workflows the user may start, filtered by asset (its type and category) and categories. */
    private static List<JsonObject> services(Store st, Req r) {
        JsonObject car = r.p("car") == null ? null : st.get("cars", r.p("car"));
        String cats = r.p("category_id");
        List<String> wanted = cats == null ? null : List.of(cats.replaceAll("[\\[\\]\" ]", "").split(","));
        return st.list("services", x -> {
            if (wanted != null && !wanted.get(0).isEmpty() && !wanted.contains(value(x, "category_id"))) return false;
            if (car != null && x.has("car_type_ids")) {
                for (JsonElement t : x.getAsJsonArray("car_type_ids")) if (t.getAsString().equals(str(car, "car_type_id"))) return true;
                return false;
            }
            return true;
        });
    }

    /** The inspection reply the inspection module parses: request fields plus the element tree. */
    static JsonObject inspection(Store st, JsonObject svc, JsonObject req, JsonObject user, String baseUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("request_id", str(req, "request_id"));
        o.add("service_id", svc.get("id"));
        o.add("service_name", svc.get("name"));
        o.addProperty("type", req != null && req.has("type") ? str(req, "type") : svc.has("type") ? str(svc, "type") : "vin");
        o.addProperty("status", req == null ? ACTIVE : req.get("status").getAsInt());
        o.add("car", req == null ? null : req.get("car"));
        JsonArray elements = arr(svc, "elements").deepCopy();
        withSteps(elements);
        // The app reads a question's saved answer from the element's "value".
        if (req != null && req.has("answers")) withAnswers(elements, req.getAsJsonObject("answers"));
        o.add("issues", elements);
        // Canvases of picture questions, keyed by group id.
        o.add("canvases", canvases(svc, baseUrl));
        o.addProperty("allow_previous_answers", svc.has("allow_previous_answers") ? svc.get("allow_previous_answers").getAsInt() : 0);
        o.addProperty("edit_mode", 1);
        o.addProperty("pausable", true);
        o.addProperty("show_odometer", !svc.has("show_odometer") || svc.get("show_odometer").getAsBoolean());
        // Issues found earlier can be resolved from the inspection by users allowed to resolve them.
        JsonObject role = user == null ? null : st.get("roles", str(user, "role_id"));
        o.addProperty("resolve_mode", role != null && arr(role, "permissions").contains(new com.google.gson.JsonPrimitive("issue-resolve")));
        o.addProperty("self", true);
        o.addProperty("latest_uuid", str(req, "last_answer_id"));
        o.add("answers", req != null && req.has("answers") ? req.get("answers") : new JsonObject());
        JsonObject payload = new JsonObject();
        if (user != null) payload.add("user.id", user.get("id"));
        payload.addProperty("request.user_start_time", str(req, "user_start_time"));
        o.add("payload", payload);
        return o;
    }

    /** Stores the answers sent; with finish, closes the request and records its history and issues. */
    private static JsonObject answers(Store st, Req r, boolean finish) {
        JsonObject body = r.jsonObject();
        JsonObject req = st.get("requests", str(body, "request_id"));
        if (req == null) return fail("Request not found.");
        JsonObject stored = req.has("answers") ? req.getAsJsonObject("answers") : new JsonObject();
        if (body.has("answers") && body.get("answers").isJsonObject())
            body.getAsJsonObject("answers").entrySet().forEach(e -> stored.add(e.getKey(), e.getValue()));
        req.add("answers", stored);
        if (body.has("uuid")) req.add("last_answer_id", body.get("uuid"));
        if (finish) {
            req.addProperty("status", FINISHED);
            req.addProperty("finished_at", now());
            finish(st, req, r.user);
        }
        // No "data": the inspection module reads this reply's data as a raw body it never parses.
        JsonObject o = ok(true);
        o.remove("data");
        o.add("car", req.get("car"));
        return o;
    }

    /**
     * A history entry for the finished run, and an issue for each answered question marked as one
     * (not tagged "findings") whose answer failed: a score below 100.
     */
    private static void finish(Store st, JsonObject req, JsonObject user) {
        JsonObject order = new JsonObject();
        JsonObject car = req.has("car") && req.get("car").isJsonObject() ? req.getAsJsonObject("car") : null;
        JsonObject svc0 = st.get("services", str(req, "service_id"));
        order.add("request_id", req.get("request_id"));
        order.addProperty("requset_type", 1);
        order.addProperty("date", str(req, "created_at"));
        order.addProperty("end_time", now());
        order.add("service_name", req.get("service_name"));
        order.addProperty("service_icon", str(svc0, "icon"));
        order.add("service", svc0);
        order.add("vehicle", car);
        order.addProperty("car_id", str(car, "id"));
        order.addProperty("car_name", car == null ? null : str(car, "year") + " " + str(car, "make") + " " + str(car, "model"));
        order.addProperty("car_nickname", str(car, "nickname"));
        order.addProperty("year", str(car, "year"));
        order.add("user", StubServer.userRef(user));
        order.add("user_id", user.get("id"));
        order.addProperty("total", 0.0);
        order.addProperty("can_reinspect", true);
        order.addProperty("status", FINISHED);
        order.addProperty("report", "/userApi/fleets/history/" + str(req, "request_id") + "/report");
        st.create("history", order);
        JsonObject svc = st.get("services", str(req, "service_id"));
        if (!req.has("answers")) return;
        for (Map.Entry<String, JsonElement> e : req.getAsJsonObject("answers").entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            JsonObject a = e.getValue().getAsJsonObject();
            JsonElement flag = a.has("issue") ? a.get("issue") : a.get("is_issue");
            if (flag == null || flag.isJsonNull() || !(flag.getAsJsonPrimitive().isBoolean() ? flag.getAsBoolean() : flag.getAsInt() != 0)) continue;
            String value = str(a, "value") != null ? str(a, "value") : str(a, "answer");
            if (value == null || value.isBlank()) continue;
            JsonObject question = question(svc, e.getKey());
            // An offline upload sends each answer's score; the online finish does not, so it is
            // worked out from the question's scores as the app does.
            int score = a.has("score") && !a.get("score").isJsonNull() ? a.get("score").getAsInt() : score(question, value);
            if (score >= 100) continue;
            JsonObject issue = new JsonObject();
            issue.addProperty("uuid", e.getKey());
            issue.addProperty("label", question == null ? e.getKey() : str(question, "text"));
            issue.addProperty("answer", value);
            issue.addProperty("comment", str(a, "comment"));
            issue.addProperty("status", 0);
            issue.addProperty("status_string", "Open");
            issue.addProperty("days", 0);
            issue.addProperty("score", String.valueOf(score));
            issue.addProperty("set", category(question));
            issue.addProperty("severity", 2);
            issue.addProperty("created_at", now());
            issue.addProperty("reported_at", now());
            issue.addProperty("is_resolvable", true);
            issue.add("reporter", StubServer.userRef(user));
            issue.add("vehicle", req.get("car"));
            issue.add("service_type", svc);
            issue.add("attachments", new JsonArray());
            issue.add("comments", new JsonArray());
            issue.add("uuids", StubServer.strings(e.getKey()));
            st.create("issues", issue);
        }
    }

    private static JsonObject question(JsonObject svc, String uuid) {
        for (JsonElement el : arr(svc, "elements")) {
            JsonObject q = el.getAsJsonObject();
            if (uuid.equals(str(q, "uuid"))) return q;
            for (JsonElement sub : arr(q, "elements"))
                if (uuid.equals(str(sub.getAsJsonObject(), "uuid"))) return sub.getAsJsonObject();
        }
        return null;
    }

    /** A question's category, as its "category:" tag names it ("category:Cab" gives "Cab"); "" without one. */
    private static String category(JsonObject question) {
        for (JsonElement tag : arr(question, "tag_list"))
            if (tag.getAsString().startsWith("category:")) return tag.getAsString().substring("category:".length());
        return "";
    }

    /**
     * An answer's score in percent of the question's best ("answers": value to score), as the app
     * counts it: 100 without scores or for a question that is no choice, 0 for a value without one.
     */
    private static int score(JsonObject question, String value) {
        JsonElement scores = question == null ? null : question.get("answers");
        if (scores == null || !scores.isJsonObject() || scores.getAsJsonObject().isEmpty()
                || !List.of("boolean", "select", "multiselect", "subselect").contains(str(question, "answer_type"))) return 100;
        int max = 0;
        for (Map.Entry<String, JsonElement> s : scores.getAsJsonObject().entrySet()) max = Math.max(max, s.getValue().getAsInt());
        if (max == 0) return 0;
        JsonElement score = scores.getAsJsonObject().get(value);
        return score == null ? 0 : score.getAsInt() * 100 / max;
    }

    private static final String[] CANVAS_IMAGES = {"gray", "color", "gray_landscape", "color_landscape"};

    /** The canvases, their server paths ("/files/...") made full URLs on baseUrl. */
    static JsonObject canvases(JsonObject svc, String baseUrl) {
        JsonObject o = svc != null && svc.has("canvases") && svc.get("canvases").isJsonObject() ? svc.getAsJsonObject("canvases").deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> c : o.entrySet())
            for (String k : CANVAS_IMAGES) {
                String url = str(c.getValue().getAsJsonObject(), k);
                if (url != null && url.startsWith("/")) c.getValue().getAsJsonObject().addProperty(k, baseUrl + url);
            }
        return o;
    }

    /** Each question answered in the request gets its stored answer as its "value". */
    private static void withAnswers(JsonArray elements, JsonObject answers) {
        for (JsonElement e : elements) {
            JsonObject el = e.getAsJsonObject();
            if ("set".equals(str(el, "type"))) withAnswers(arr(el, "elements"), answers);
            else if (answers.get(str(el, "uuid")) instanceof JsonObject a) el.add("value", a);
        }
    }

    /** Every question carries a steps_json object, empty when its values have no steps. */
    private static void withSteps(JsonArray elements) {
        for (JsonElement e : elements) {
            JsonObject el = e.getAsJsonObject();
            if ("set".equals(str(el, "type"))) withSteps(arr(el, "elements"));
            else if ("question".equals(str(el, "type")) && !el.has("steps_json")) {
                JsonObject steps = new JsonObject();
                steps.add("elements", new JsonArray());
                el.add("steps_json", steps);
            }
        }
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
