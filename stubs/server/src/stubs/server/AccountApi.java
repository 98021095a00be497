// Stand-in for the app's REST backend, for tests and local runs: sign-in and account endpoints.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.flat;
import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.page;
import static stubs.server.StubServer.str;

/** Login, autologin, NFC login, logout, passwords, registration, profile, users and roles. */
final class AccountApi {
    private AccountApi() {
    }

    /** The account of a collection whose login or email is the given one (any case), or null. */
    private static JsonObject byLogin(Store st, String collection, String login) {
        return login == null ? null : st.list(collection).stream()
                .filter(x -> login.equalsIgnoreCase(str(x, "login")) || login.equalsIgnoreCase(str(x, "email")))
                .findFirst().orElse(null);
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.route("POST", "/userApi/fleets/login", true, r -> {
            String login = r.p("login"), password = r.p("password");
            JsonObject u = byLogin(st, "users", login);
            // A customer account can't sign in to the fleet app: error code 191, which the app answers with its own dialog.
            JsonObject customer = u != null ? null : byLogin(st, "customers", login);
            if (customer != null && password != null && password.equals(str(customer, "password")))
                return fail(191, "This is a customer account.");
            if (u == null || password == null || !password.equals(str(u, "password")))
                return fail(401, "The login or password is incorrect.");
            if (r.p("device_token") != null) u.addProperty("device_token", r.p("device_token"));
            return auth(st, u);
        });
        // The link token is stored on the user (autologin_token) and can be used once.
        s.route("GET", "/userApi/fleets/autologin/{token}", true, r -> {
            JsonObject u = st.find("users", "autologin_token", r.p("token"));
            if (u == null) return fail(401, "The link is invalid or expired.");
            u.remove("autologin_token");
            return auth(st, u);
        });
        s.route("GET", "/userApi/decryptNfcToken", true, r -> {
            JsonObject u = st.find("users", "nfc_code", r.p("code"));
            return u == null ? fail(401, "Unknown card.") : auth(st, u);
        });
        s.post("/userApi/logout", r -> {
            st.tokens.values().removeIf(id -> id == r.user.get("id").getAsLong());
            r.user.remove("device_token");
            return ok(true);
        });
        // A reset token is kept on the user and the mail is put in the "mails" collection.
        s.route("POST", "/userApi/forgotpassword", true, r -> {
            JsonObject u = st.find("users", "email", r.p("email"));
            if (u == null) return fail("We can't find a user with that email address.");
            String token = UUID.randomUUID().toString().substring(0, 8);
            u.addProperty("reset_token", token);
            JsonObject mail = new JsonObject();
            mail.addProperty("to", str(u, "email"));
            mail.addProperty("subject", "Reset password");
            mail.addProperty("token", token);
            st.create("mails", mail);
            return ok(true);
        });
        s.route("POST", "/userApi/fleets/password/reset", true, r -> {
            JsonObject u = st.find("users", "email", r.p("email"));
            String token = r.p("token"), pass = r.p("password");
            if (u == null || token == null || !(token.equals(str(u, "reset_token")) || token.equals(str(u, "autologin_token"))))
                return fail("This password reset token is invalid.");
            if (pass == null || pass.length() < 6 || !pass.equals(r.p("password_confirmation")))
                return fail("The password confirmation does not match.");
            u.addProperty("password", pass);
            u.remove("reset_token");
            JsonObject o = ok(true);
            o.addProperty("message", "Your password has been set.");
            return o;
        });
        s.post("/userApi/changePassword", r -> {
            if (!String.valueOf(r.p("old_password")).equals(str(r.user, "password")))
                return fail("The current password is incorrect.");
            String pass = r.p("password");
            if (pass == null || pass.length() < 6 || !pass.equals(r.p("confirm_password")))
                return fail("The password confirmation does not match.");
            r.user.addProperty("password", pass);
            return ok(true);
        });
        s.route("POST", "/userApi/fleets/register", true, r -> {
            JsonObject f = r.form();
            if (st.find("users", "email", str(f, "email")) != null) return fail("The email has already been taken.");
            JsonObject u = new JsonObject();
            for (String k : new String[]{"first_name", "last_name", "email", "mobile", "password", "company_name", "picture"})
                u.addProperty(k, str(f, k));
            u.addProperty("login", str(f, "email"));
            u.addProperty("name", str(f, "first_name") + " " + str(f, "last_name"));
            u.addProperty("role_id", 2);
            st.create("users", u);
            return auth(st, u);
        });
        s.post("/userApi/mobileVerify", r -> {
            if (!String.valueOf(r.p("code")).equals(str(r.user, "mobile_code"))) return fail("The code is incorrect.");
            r.user.addProperty("mobile_verified", true);
            return ok(true);
        });
        s.post("/userApi/mobileVerifyResend", r -> {
            r.user.addProperty("mobile_code", String.valueOf(1000 + (int) (Math.random() * 9000)));
            return ok(true);
        });
        s.get("/userApi/userDetails", r -> flat(profile(st, r.user)));
        s.post("/userApi/updateProfile", r -> {
            JsonObject f = r.form();
            for (String k : new String[]{"first_name", "last_name", "login", "email", "mobile", "zip", "zip_work", "picture"})
                if (f.has(k)) r.user.add(k, f.get(k));
            r.user.addProperty("name", str(r.user, "first_name") + " " + str(r.user, "last_name"));
            // attributes[<id>][value]: the user's attribute with its value, as userDetails lists them by id.
            if (f.has("attributes")) {
                JsonObject attrs = r.user.has("attributes") ? r.user.getAsJsonObject("attributes") : new JsonObject();
                for (Map.Entry<String, JsonElement> e : f.getAsJsonObject("attributes").entrySet()) {
                    JsonObject a = st.get("attributes", e.getKey());
                    if (a == null || !e.getValue().isJsonObject()) continue;
                    a = a.deepCopy();
                    a.add("value", e.getValue().getAsJsonObject().get("value"));
                    attrs.add(e.getKey(), a);
                }
                r.user.add("attributes", attrs);
            }
            return flat(profile(st, r.user));
        });
        s.put("/userApi/position", r -> {
            r.user.addProperty("latitude", r.p("latitude"));
            r.user.addProperty("longitude", r.p("longitude"));
            return ok(true);
        });
        s.get("/userApi/fleets/users/all", r -> ok(Store.array(st.list("users").stream().map(u -> woUser(st, u)).toList())));
        s.get("/userApi/fleets/users", r -> page(r, StubServer.named(r, st.list("users").stream().map(u -> woUser(st, u)).toList())));
        // UserInfo: the profile under "data", with the user's groups and roles as id -> name maps.
        s.get("/userApi/fleets/users/{id}", r -> {
            JsonObject u = st.get("users", r.p("id"));
            if (u == null) return StubServer.notFound("User");
            JsonObject o = ok(profile(st, u));
            JsonObject groups = new JsonObject(), roles = new JsonObject();
            for (JsonElement g : arr(u, "groups")) {
                JsonObject go = g.getAsJsonObject();
                groups.addProperty(str(go, "group_id"), str(go, "group_name"));
                roles.addProperty(str(go, "role_id"), str(go, "role"));
            }
            JsonObject role = st.get("roles", str(u, "role_id"));
            if (role != null) roles.addProperty(str(role, "id"), str(role, "name"));
            o.add("groups", groups);
            o.add("roles", roles);
            return o;
        });
        s.get("/userApi/fleets/roles/all", r -> ok(Store.array(st.list("roles").stream().map(x -> {
            JsonObject o = new JsonObject();
            o.add("id", x.get("id"));
            o.add("name", x.get("name"));
            return o;
        }).toList())));
        s.get("/userApi/fleets/attributes/user/{userId}", r -> ok(Store.array(
                st.list("attributes", a -> "user".equals(str(a, "entity"))))));
    }

    static JsonArray arr(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A new session token for the user, and the sign-in reply: the profile plus token and expiry. */
    static JsonObject auth(Store st, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.get("id").getAsLong());
        JsonObject p = profile(st, u);
        p.addProperty("token", token);
        p.addProperty("token_expiry", System.currentTimeMillis() / 1000 + 30L * 24 * 3600);
        JsonObject o = flat(p);
        o.add("data", p);
        return o;
    }

    /** Profile JSON: the company's flags and settings, then the user's own fields and permissions. */
    static JsonObject profile(Store st, JsonObject u) {
        JsonObject p = st.singleton("company").deepCopy();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            String k = e.getKey();
            if (!k.equals("password") && !k.endsWith("_token") && !k.equals("nfc_code") && !k.equals("mobile_code"))
                p.add(k, e.getValue());
        }
        JsonObject role = st.get("roles", str(u, "role_id"));
        JsonArray perms = new JsonArray();
        int i = 1;
        for (JsonElement n : arr(role, "permissions")) {
            JsonObject perm = new JsonObject();
            perm.addProperty("id", i++);
            perm.add("name", n);
            perms.add(perm);
        }
        p.add("permissions", perms);
        p.addProperty("role", str(role, "name"));
        return p;
    }

    /** A user as the assignee pickers read it (WorkOrderUser). */
    static JsonObject woUser(Store st, JsonObject u) {
        JsonObject o = StubServer.userRef(u);
        o.addProperty("login", str(u, "login"));
        o.addProperty("timezone", str(u, "timezone"));
        o.add("groups", arr(u, "groups"));
        JsonObject role = st.get("roles", str(u, "role_id"));
        o.addProperty("role", str(role, "name"));
        o.addProperty("role_id", str(u, "role_id"));
        return o;
    }
}
