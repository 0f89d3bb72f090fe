package stubs.api;

// Home, student dashboard and new-item endpoints of the API stand-in: post permissions per user and
// institute, client keys, SSO login tokens, and a child's dashboard configuration, GPA and attendance.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class HomeHandlers {
    private final ApiServer s;

    private HomeHandlers(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        HomeHandlers h = new HomeHandlers(s);
        s.route("GET", "/api/post_permissions", h::postPermissions);
        s.route("GET", "/api/client_keys", r -> s.state.getAsJsonObject("home").get("client_keys"));
        s.route("POST", "/api/sso_login_token", h::loginToken);
        s.route("GET", "/api/students/{id}/dashboard_configuration", r -> h.dashboard(r, "configuration"));
        s.route("GET", "/api/students/{id}/gpa", r -> h.dashboard(r, "gpa"));
        s.route("GET", "/api/students/{id}/attendance_summary", r -> h.dashboard(r, "attendance_summary"));
    }

    /** The user's permissions, for one institute when institute_id and institute_type are given. */
    private Object postPermissions(ApiServer.Request r) {
        JsonArray permissions = new JsonArray();
        String id = r.query.get("institute_id");
        String type = r.query.get("institute_type");
        for (JsonElement e : s.list("home", "post_permissions")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("user_id").equals(r.user.get("id")) && (id == null || p.get("institute_id").getAsString().equals(id))
                    && (type == null || p.get("institute_type").getAsString().equals(type))) {
                permissions.add(p);
            }
        }
        return permissions;
    }

    /** A new one-time token for the user, kept until the web page redeems it. */
    private Object loginToken(ApiServer.Request r) {
        String token = UUID.randomUUID().toString();
        s.state.getAsJsonObject("home").getAsJsonObject("sso_tokens").add(token, r.user.get("id"));
        return token;
    }

    /** Dashboard data of the user's own child only; an empty list where the student has no such data. */
    private Object dashboard(ApiServer.Request r, String part) {
        if (!r.user.has("children_ids") || !ApiServer.contains(r.user.getAsJsonArray("children_ids"), r.id(0))) {
            return new ApiServer.Reply(403, ApiServer.error("not your child"));
        }
        JsonObject student = null;
        for (JsonElement e : s.list("home", "student_dashboards")) {
            if (e.getAsJsonObject().get("student_id").getAsLong() == r.id(0)) {
                student = e.getAsJsonObject();
            }
        }
        JsonObject response = new JsonObject();
        if (part.equals("configuration")) {
            JsonObject data = null;
            if (student != null) {
                data = new JsonObject();
                data.add("data_types", student.get("data_types"));
            }
            response.add("data", data);
        } else {
            JsonArray data = new JsonArray();
            if (student != null && student.has(part)) {
                JsonObject item = new JsonObject();
                item.add("attributes", student.get(part));
                data.add(item);
            }
            response.add("data", data);
        }
        return response;
    }
}
