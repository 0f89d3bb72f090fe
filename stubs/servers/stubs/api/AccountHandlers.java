package stubs.api;

// Account, contact-verification and settings endpoints of the API stand-in: the token user's
// account info (update, profile photo), codes "sent" to a username, email or phone (sentCode reads
// them as their owner would), device tokens and test notifications, contact cards with their
// children (verify / correct / add / reject and the reject preflight), spam/bounce/invalid email
// lists, contact preference order, language and notification settings, notification preferences
// per institute and office hours. The resources that the app reads with jsonapi-converter are
// answered as JSON:API documents.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Map;

public final class AccountHandlers {
    private final ApiServer s;
    private final SecureRandom random = new SecureRandom();

    private AccountHandlers(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        AccountHandlers h = new AccountHandlers(s);
        s.route("GET", "/api/account", r -> {
            JsonObject info = h.info(r);
            return info == null ? ApiServer.NOT_FOUND : info;
        });
        s.route("PUT", "/api/account", h::update);
        s.route("POST", "/api/account/photo", h::uploadPhoto);
        s.route("DELETE", "/api/account/photo", h::deletePhoto);
        s.route("POST", "/api/password/code", h::usernameCode);
        s.route("POST", "/api/account/verification_code", h::usernameCode);
        s.route("POST", "/api/device_tokens", h::registerToken);
        s.route("DELETE", "/api/device_tokens/{token}", h::unregisterToken);
        s.route("POST", "/api/test_notification", h::testNotification);
        String user = "/api/users/{user_id}";
        s.route("GET", user + "/contact_cards", r -> document(h.of("contact_cards", r.param(0)), "contact_cards", "children:contact_children"));
        s.route("POST", user + "/contact_cards/{card_id}/code", h::contactCode);
        s.route("POST", user + "/contact_cards/{card_id}/verify", h::verify);
        s.route("DELETE", user + "/email_lists/{list}", h::removeFromList);
        s.route("GET", user + "/contact_verifications", r -> h.verifications(r, false));
        s.route("GET", user + "/contact_verifications/unverified", r -> h.verifications(r, true));
        s.route("PUT", user + "/contact_verifications/order", h::order);
        s.route("GET", user + "/language_setting", h::language);
        s.route("PUT", user + "/language_setting", h::setLanguage);
        s.route("PUT", user + "/notification_settings", r -> h.merge(h.of("settings", r.param(0)).getAsJsonObject(), r.json()));
        s.route("GET", user + "/notification_preferences", r -> document(h.of("preferences", r.param(0)), "user_notification_preferences", "institute:institutes"));
        s.route("PATCH", user + "/notification_preferences", h::updatePreferences);
        s.route("GET", user + "/office_hours", r -> document(h.of("office_hours", r.param(0)), "office_hours"));
        s.route("PUT", user + "/office_hours", r -> h.merge(h.of("office_hours", r.param(0)).getAsJsonObject(), r.json().getAsJsonObject("data").getAsJsonObject("attributes")));
    }

    /** The last code sent to a username, email, phone or device token. */
    public static String sentCode(ApiServer s, String to) {
        synchronized (s) {
            return text(s.state.getAsJsonObject("account").getAsJsonObject("codes"), to);
        }
    }

    private JsonObject area() {
        return s.state.getAsJsonObject("account");
    }

    private static String me(ApiServer.Request r) {
        return r.user.get("id").getAsString();
    }

    /** The stored item of a user, made empty if missing. */
    private JsonElement of(String name, String userId) {
        JsonObject items = area().getAsJsonObject(name);
        if (!items.has(userId)) {
            items.add(userId, name.equals("office_hours") || name.equals("settings") || name.equals("email_lists") ? new JsonObject() : new JsonArray());
            if (name.equals("office_hours")) {
                items.getAsJsonObject(userId).addProperty("id", userId);
            }
        }
        return items.get(userId);
    }

    private static String text(JsonObject item, String key) {
        return item == null || item.get(key) == null || item.get(key).isJsonNull() ? null : item.get(key).getAsString();
    }

    private static ApiServer.Reply refuse(String message) {
        return new ApiServer.Reply(422, ApiServer.error(message));
    }

    private Object merge(JsonObject item, JsonObject values) {
        for (Map.Entry<String, JsonElement> value : values.entrySet()) {
            item.add(value.getKey(), value.getValue());
        }
        return null;
    }

    private JsonObject info(ApiServer.Request r) {
        return area().getAsJsonObject("info").getAsJsonObject(me(r));
    }

    private Object update(ApiServer.Request r) {
        JsonObject me = info(r).getAsJsonObject("me");
        JsonObject person = r.json();
        for (String key : new String[]{"full_name", "email", "phone", "address"}) {
            if (person.has(key)) {
                me.add(key, person.get(key));
            }
        }
        return null;
    }

    private Object uploadPhoto(ApiServer.Request r) {
        String[] photo = r.isMultipart() ? r.multipart().get("photo") : null;
        if (photo == null || photo[0] == null) {
            return refuse("no photo");
        }
        info(r).getAsJsonObject("me").addProperty("profile_photo_thumb_url",
                "http://localhost:" + ApiServer.PORT + "/photos/" + r.user.get("id") + "/" + photo[0]);
        return null;
    }

    private Object deletePhoto(ApiServer.Request r) {
        JsonObject me = info(r).getAsJsonObject("me");
        return me.remove("profile_photo_thumb_url") == null ? ApiServer.NOT_FOUND : null;
    }

    private void send(String to, String code) {
        area().getAsJsonObject("codes").addProperty(to, code);
    }

    /** Password-change and account-verification codes go to the caller's own username. */
    private Object usernameCode(ApiServer.Request r) {
        String username = text(info(r), "username");
        if (!username.equals(text(r.json(), "username"))) {
            return refuse("unknown username");
        }
        send(username, String.format("%06d", random.nextInt(1_000_000)));
        return new JsonObject();
    }

    private Object registerToken(ApiServer.Request r) {
        JsonPrimitive token = r.json().getAsJsonPrimitive("device_token");
        JsonArray tokens = of("device_tokens", me(r)).getAsJsonArray();
        if (!tokens.contains(token)) {
            tokens.add(token);
        }
        return null;
    }

    private Object unregisterToken(ApiServer.Request r) {
        return of("device_tokens", me(r)).getAsJsonArray().remove(new JsonPrimitive(r.param(0))) ? null : ApiServer.NOT_FOUND;
    }

    private Object testNotification(ApiServer.Request r) {
        JsonObject body = r.json();
        if (!of("device_tokens", me(r)).getAsJsonArray().contains(body.get("device_token"))) {
            return ApiServer.NOT_FOUND;
        }
        send(text(body, "device_token"), text(body, "code"));
        return null;
    }

    private JsonObject card(ApiServer.Request r) {
        for (JsonElement card : of("contact_cards", r.param(0)).getAsJsonArray()) {
            if (card.getAsJsonObject().get("id").getAsString().equals(r.param(1))) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    /** A code goes to the given value, else to the card's value of that type. */
    private Object contactCode(ApiServer.Request r) {
        JsonObject body = r.json();
        JsonObject card = card(r);
        String to = body.has("data_value") ? text(body, "data_value") : text(card, text(body, "data_type"));
        if (to == null) {
            return ApiServer.NOT_FOUND;
        }
        send(to, String.format("%06d", random.nextInt(1_000_000)));
        return null;
    }

    /**
     * Stores a status (and correction) for a card's email, phone or child (data_value = child id);
     * "Added" adds the contact to the caller's institute instead. A given code must be the one sent
     * to the new value (the correction for a typo) or to the caller's username. The account info's
     * contacts of the card follow its status. With preflight nothing is stored: the answer tells what
     * the change would touch.
     */
    private Object verify(ApiServer.Request r) {
        JsonObject body = r.json();
        String type = text(body, "data_type");
        String value = text(body, "data_value");
        String status = text(body, "status");
        String correction = text(body, "correction");
        JsonObject card = card(r);
        boolean added = "Added".equals(correction);
        if (card == null && !added) {
            return ApiServer.NOT_FOUND;
        }
        if (body.has("preflight")) {
            body.remove("preflight");
            body.add("children", card.get("children"));
            return body;
        }
        JsonObject codes = area().getAsJsonObject("codes");
        String code = text(body, "code");
        if (code != null && !code.equals(text(codes, "typo".equals(status) ? correction : value))
                && !code.equals(text(codes, text(info(r), "username")))) {
            return refuse("wrong code");
        }
        if (added) {
            JsonObject contact = new JsonObject();
            contact.addProperty("card_id", r.param(1));
            contact.addProperty(type, value);
            contact.addProperty("type", body.has("type") ? text(body, "type") : text(info(r).getAsJsonObject("me"), "person_type"));
            contact.addProperty("status", status);
            for (JsonElement institute : info(r).getAsJsonArray(text(body, "institute_type").toLowerCase() + "s")) {
                if (institute.getAsJsonObject().get("institute_id").getAsLong() == body.get("institute_id").getAsLong()) {
                    institute.getAsJsonObject().getAsJsonArray(type + "s").add(contact);
                    return null;
                }
            }
            return ApiServer.NOT_FOUND;
        }
        JsonObject target = card;
        String prefix = type + "_";
        if (!type.equals("email") && !type.equals("phone")) {
            target = null;
            prefix = "";
            for (JsonElement child : card.getAsJsonArray("children")) {
                target = child.getAsJsonObject().get("id").getAsString().equals(value) ? child.getAsJsonObject() : target;
            }
        } else if (!value.equals(text(card, type))) {
            return refuse("not the card's " + type);
        }
        if (target == null) {
            return ApiServer.NOT_FOUND;
        }
        target.addProperty(prefix + "status", status);
        if (correction != null) {
            target.addProperty(prefix + "correction", correction);
        }
        if (prefix.isEmpty()) {
            return null;
        }
        for (String institutes : new String[]{"districts", "schools"}) {
            for (JsonElement institute : info(r).getAsJsonArray(institutes)) {
                for (JsonElement contact : institute.getAsJsonObject().getAsJsonArray(type + "s")) {
                    if (r.param(1).equals(text(contact.getAsJsonObject(), "card_id")) && value.equals(text(contact.getAsJsonObject(), type))) {
                        contact.getAsJsonObject().addProperty("status", status);
                    }
                }
            }
        }
        return null;
    }

    private Object removeFromList(ApiServer.Request r) {
        JsonArray list = of("email_lists", r.param(0)).getAsJsonObject().getAsJsonArray(r.param(1));
        return list != null && list.remove(new JsonPrimitive(r.query.get("email"))) ? null : ApiServer.NOT_FOUND;
    }

    private Object verifications(ApiServer.Request r, boolean unverifiedOnly) {
        JsonArray verifications = new JsonArray();
        for (JsonElement verification : of("verifications", r.param(0)).getAsJsonArray()) {
            if (!unverifiedOnly || !"verified".equals(text(verification.getAsJsonObject(), "status"))) {
                verifications.add(verification);
            }
        }
        return document(verifications, "contact_verifications");
    }

    /** Stores each given rank; an entry without a rank loses its rank. */
    private Object order(ApiServer.Request r) {
        for (JsonElement entry : r.json().getAsJsonArray("contact_verifications")) {
            JsonObject verification = null;
            for (JsonElement stored : of("verifications", r.param(0)).getAsJsonArray()) {
                verification = text(stored.getAsJsonObject(), "id").equals(text(entry.getAsJsonObject(), "id")) ? stored.getAsJsonObject() : verification;
            }
            if (verification == null) {
                return ApiServer.NOT_FOUND;
            }
            JsonElement rank = entry.getAsJsonObject().get("rank");
            verification.add("rank", rank == null ? JsonNull.INSTANCE : rank);
        }
        return null;
    }

    private Object language(ApiServer.Request r) {
        JsonObject setting = new JsonObject();
        setting.add("language_id", of("settings", r.param(0)).getAsJsonObject().get("language_id"));
        setting.add("languages", area().get("languages"));
        return setting;
    }

    private Object setLanguage(ApiServer.Request r) {
        JsonElement language = r.json().get("language_id");
        if (!area().getAsJsonArray("languages").contains(language)) {
            return refuse("unknown language");
        }
        of("settings", r.param(0)).getAsJsonObject().add("language_id", language);
        return null;
    }

    /** Each entry names an institute and its attributes email, text, push (the preferences) and others as they are. */
    private Object updatePreferences(ApiServer.Request r) {
        for (JsonElement update : r.json().getAsJsonArray("data")) {
            JsonObject data = update.getAsJsonObject();
            JsonObject preference = null;
            for (JsonElement stored : of("preferences", r.param(0)).getAsJsonArray()) {
                JsonObject institute = stored.getAsJsonObject().getAsJsonObject("institute");
                if (institute.get("institute_id").equals(data.get("institute_id"))
                        && text(institute, "institute_type").equalsIgnoreCase(text(data, "institute_type"))) {
                    preference = stored.getAsJsonObject();
                }
            }
            if (preference == null) {
                return ApiServer.NOT_FOUND;
            }
            for (Map.Entry<String, JsonElement> attribute : data.getAsJsonObject("attributes").getAsJsonObject("attributes").entrySet()) {
                String key = attribute.getKey();
                preference.add(key.matches("email|text|push") ? key + "_preference" : key, attribute.getValue());
            }
        }
        return null;
    }

    /** A JSON:API document of stored items; "name:type" relationships move to included. */
    private static JsonObject document(JsonElement items, String type, String... relationships) {
        JsonObject document = new JsonObject();
        JsonArray included = new JsonArray();
        if (items.isJsonArray()) {
            JsonArray data = new JsonArray();
            for (JsonElement item : items.getAsJsonArray()) {
                data.add(resource(item.getAsJsonObject(), type, included, relationships));
            }
            document.add("data", data);
        } else {
            document.add("data", resource(items.getAsJsonObject(), type, included, relationships));
        }
        document.add("included", included);
        return document;
    }

    private static JsonObject resource(JsonObject item, String type, JsonArray included, String... relationships) {
        JsonObject attributes = item.deepCopy();
        JsonObject resource = new JsonObject();
        resource.addProperty("type", type);
        resource.add("id", new JsonPrimitive(text(attributes, "id")));
        attributes.remove("id");
        JsonObject links = new JsonObject();
        for (String relationship : relationships) {
            String[] nameType = relationship.split(":");
            JsonElement value = attributes.remove(nameType[0]);
            JsonArray data = new JsonArray();
            for (JsonElement related : value.isJsonArray() ? value.getAsJsonArray() : singleton(value)) {
                JsonObject relatedResource = resource(related.getAsJsonObject(), nameType[1], included);
                included.add(relatedResource);
                JsonObject identifier = new JsonObject();
                identifier.add("type", relatedResource.get("type"));
                identifier.add("id", relatedResource.get("id"));
                data.add(identifier);
            }
            JsonObject link = new JsonObject();
            link.add("data", value.isJsonArray() ? data : data.get(0));
            links.add(nameType[0], link);
        }
        resource.add("attributes", attributes);
        resource.add("relationships", links);
        return resource;
    }

    private static JsonArray singleton(JsonElement value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }
}
