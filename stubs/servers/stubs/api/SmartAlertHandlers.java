/*
 * Registers the same six routes twice, once for each institute type, with each handler bound to
 * that type. Every handler reads from or appends to the server's shared in-memory smart_alerts
 * lists, and keeps only entries whose institute_type and institute_id match the handler's type and
 * the first path id. Each alert created gets the status sent and the current time.
 */
package stubs.api;

// Smart-alert endpoints of the API stand-in, each in a district and a school form: alert statuses
// of the institute, create (plain, from a template, urgent from an urgent template), templates
// (all or urgent) and a template's messages.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

final class SmartAlertHandlers {
    private final ApiServer s;
    private final String type;

    private SmartAlertHandlers(ApiServer s, String type) {
        this.s = s;
        this.type = type;
    }

    static void register(ApiServer s) {
        for (String type : new String[]{"district", "school"}) {
            SmartAlertHandlers h = new SmartAlertHandlers(s, type);
            String base = "/api/" + type + "s/{id}";
            s.route("GET", base + "/notifications", h::statuses);
            s.route("POST", base + "/notifications", r -> h.create(r, false, false));
            s.route("POST", base + "/notifications/create_from_template", r -> h.create(r, true, false));
            s.route("POST", base + "/notifications/create_urgent", r -> h.create(r, true, true));
            s.route("GET", base + "/templates", h::templates);
            s.route("GET", base + "/templates/{template_id}", h::templateMessages);
        }
    }

    private boolean ofInstitute(JsonObject item, ApiServer.Request r) {
        return type.equals(item.get("institute_type").getAsString()) && item.get("institute_id").getAsLong() == r.id(0);
    }

    private JsonArray statusList() {
        return s.list("smart_alerts", "statuses");
    }

    private JsonObject template(ApiServer.Request r, long templateId) {
        JsonObject template = ApiServer.find(s.list("smart_alerts", "templates"), templateId);
        return template != null && ofInstitute(template, r) ? template : null;
    }

    private Object statuses(ApiServer.Request r) {
        JsonArray statuses = new JsonArray();
        for (JsonElement e : statusList()) {
            if (ofInstitute(e.getAsJsonObject(), r)) {
                statuses.add(e);
            }
        }
        return statuses;
    }

    /** A plain alert takes title and message from the body; the others from the template (and its chosen message). */
    private Object create(ApiServer.Request r, boolean fromTemplate, boolean urgent) {
        JsonObject body = r.json();
        JsonObject template = fromTemplate && body.has("template_id") ? template(r, body.get("template_id").getAsLong()) : null;
        if (fromTemplate && template == null) {
            return ApiServer.NOT_FOUND;
        }
        JsonObject alert = new JsonObject();
        alert.addProperty("id", ApiServer.nextId(statusList()));
        alert.addProperty("institute_type", type);
        alert.addProperty("institute_id", r.id(0));
        alert.add("sender_id", r.user.get("id"));
        if (template == null) {
            alert.add("title", body.get("title"));
            alert.add("message", body.get("message"));
        } else {
            if (urgent && !template.get("urgent").getAsBoolean()) {
                return new ApiServer.Reply(422, ApiServer.error("not an urgent template"));
            }
            JsonArray messages = template.getAsJsonArray("messages");
            JsonObject chosen = body.has("message_id") ? ApiServer.find(messages, body.get("message_id").getAsLong()) : messages.get(0).getAsJsonObject();
            if (chosen == null) {
                return ApiServer.NOT_FOUND;
            }
            alert.add("title", template.get("title"));
            alert.add("message", chosen.get("message"));
            alert.add("template_id", template.get("id"));
        }
        alert.addProperty("urgent", urgent);
        alert.addProperty("status", "sent");
        alert.addProperty("created_at", Instant.now().toString());
        statusList().add(alert);
        return new ApiServer.Reply(201, alert);
    }

    private Object templates(ApiServer.Request r) {
        boolean urgentOnly = "urgent".equals(r.query.get("type"));
        JsonArray templates = new JsonArray();
        for (JsonElement e : s.list("smart_alerts", "templates")) {
            JsonObject template = e.getAsJsonObject();
            if (ofInstitute(template, r) && (!urgentOnly || template.get("urgent").getAsBoolean())) {
                JsonObject summary = template.deepCopy();
                summary.remove("messages");
                templates.add(summary);
            }
        }
        JsonObject response = new JsonObject();
        response.add("templates", templates);
        return response;
    }

    private Object templateMessages(ApiServer.Request r) {
        JsonObject template = template(r, r.id(1));
        if (template == null) {
            return ApiServer.NOT_FOUND;
        }
        JsonObject response = new JsonObject();
        response.add("messages", template.get("messages"));
        return response;
    }
}
