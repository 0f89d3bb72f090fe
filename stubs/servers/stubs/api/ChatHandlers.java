/*
 * Chat handlers read and change the "chat" area of the shared state through ApiServer.list, and a
 * thread is visible only to users listed in its participant_ids, so other callers get 404. Unread
 * state is the thread's viewed_by array: each new message resets it to the sender alone, and the
 * viewed routes remove the caller, then add it back for POST. Creating a thread checks that every
 * recipient exists before storing anything, then stores the first message and pushes each
 * recipient its own view of the thread. Deleting a thread removes its messages as well. The member
 * lists skip the caller and match the lowercased query as a substring of "first last".
 */
package stubs.api;

// Chat endpoints of the API stand-in: threads with each user's viewed state, messages (JSON or
// multipart with attachments), thread creation, quick-select list and user search per institute,
// delete. Sent messages and created threads are pushed to the other participants' channels.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.Iterator;
import java.util.Map;

final class ChatHandlers {
    static final String MESSAGE_EVENT = "new_chat_message";
    static final String THREAD_EVENT = "new_chat_thread";

    private final ApiServer s;

    private ChatHandlers(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        ChatHandlers h = new ChatHandlers(s);
        s.route("GET", "/api/chats", h::threads);
        s.route("POST", "/api/chats", h::create);
        s.route("GET", "/api/chats/quick_select_list", h::quickSelect);
        s.route("GET", "/api/chats/search_users", h::search);
        s.route("GET", "/api/chats/{chat_id}/messages", h::messages);
        s.route("POST", "/api/chats/{chat_id}/messages", h::send);
        s.route("POST", "/api/chats/{chat_id}/viewed", r -> h.viewed(r, true));
        s.route("DELETE", "/api/chats/{chat_id}/viewed", r -> h.viewed(r, false));
        s.route("DELETE", "/api/chats/{chat_id}", h::delete);
    }

    private static long me(ApiServer.Request r) {
        return r.user.get("id").getAsLong();
    }

    private JsonArray threadList() {
        return s.list("chat", "threads");
    }

    private JsonArray messageList() {
        return s.list("chat", "messages");
    }

    /** The thread of the path, if the caller takes part in it. */
    private JsonObject thread(ApiServer.Request r) {
        JsonObject thread = ApiServer.find(threadList(), r.id(0));
        return thread != null && ApiServer.contains(thread.getAsJsonArray("participant_ids"), me(r)) ? thread : null;
    }

    /** A thread as one participant sees it: its viewed flag and the participants' names. */
    private JsonObject view(JsonObject thread, long userId) {
        JsonObject copy = thread.deepCopy();
        copy.addProperty("viewed", ApiServer.contains(thread.getAsJsonArray("viewed_by"), userId));
        JsonArray participants = new JsonArray();
        for (JsonElement id : thread.getAsJsonArray("participant_ids")) {
            participants.add(summary(s.user(id.getAsLong())));
        }
        copy.add("participants", participants);
        return copy;
    }

    static JsonObject summary(JsonObject user) {
        JsonObject summary = new JsonObject();
        for (String key : new String[]{"id", "first_name", "last_name", "type"}) {
            summary.add(key, user.get(key));
        }
        return summary;
    }

    private static boolean memberOf(JsonObject user, long instituteId) {
        return ApiServer.contains(user.getAsJsonArray("school_ids"), instituteId)
                || ApiServer.contains(user.getAsJsonArray("district_ids"), instituteId);
    }

    private Object threads(ApiServer.Request r) {
        JsonArray chats = new JsonArray();
        for (JsonElement e : threadList()) {
            if (ApiServer.contains(e.getAsJsonObject().getAsJsonArray("participant_ids"), me(r))) {
                chats.add(view(e.getAsJsonObject(), me(r)));
            }
        }
        JsonObject response = new JsonObject();
        response.add("chat_threads", chats);
        return response;
    }

    private Object messages(ApiServer.Request r) {
        if (thread(r) == null) {
            return ApiServer.NOT_FOUND;
        }
        JsonArray messages = new JsonArray();
        for (JsonElement e : messageList()) {
            if (e.getAsJsonObject().get("chat_id").getAsLong() == r.id(0)) {
                messages.add(e);
            }
        }
        JsonObject response = new JsonObject();
        response.add("messages", messages);
        return response;
    }

    /** Stores a message (text, callback options, attachment names) and leaves the thread unviewed for the others. */
    private JsonObject addMessage(JsonObject thread, ApiServer.Request r, JsonObject body) {
        JsonObject message = new JsonObject();
        message.addProperty("id", ApiServer.nextId(messageList()));
        message.add("chat_id", thread.get("id"));
        message.addProperty("sender_id", me(r));
        message.add("sender", summary(r.user));
        message.add("message", body.get("message"));
        message.add("callback_options", body.get("callback_options"));
        JsonArray attachments = new JsonArray();
        if (r.isMultipart()) {
            for (Map.Entry<String, String[]> part : r.multipart().entrySet()) {
                if (part.getValue()[0] != null) {
                    JsonObject attachment = new JsonObject();
                    attachment.addProperty("file_name", part.getValue()[0]);
                    attachment.addProperty("content_type", part.getValue()[1]);
                    attachment.addProperty("size", part.getValue()[2].length());
                    attachments.add(attachment);
                }
            }
        }
        message.add("attachments", attachments);
        message.addProperty("created_at", Instant.now().toString());
        messageList().add(message);
        JsonArray viewedBy = new JsonArray();
        viewedBy.add(me(r));
        thread.add("viewed_by", viewedBy);
        thread.add("last_message", message.get("message"));
        return message;
    }

    private Object send(ApiServer.Request r) {
        JsonObject thread = thread(r);
        if (thread == null) {
            return ApiServer.NOT_FOUND;
        }
        JsonObject message = addMessage(thread, r, r.isMultipart() ? r.multipartJson() : r.json());
        for (JsonElement id : thread.getAsJsonArray("participant_ids")) {
            if (id.getAsLong() != me(r)) {
                s.push(id.getAsLong(), MESSAGE_EVENT, message);
            }
        }
        return message;
    }

    private Object create(ApiServer.Request r) {
        JsonObject body = r.isMultipart() ? r.multipartJson() : r.json();
        JsonObject thread = new JsonObject();
        thread.addProperty("id", ApiServer.nextId(threadList()));
        thread.add("institute_id", body.get("school_id"));
        thread.add("private", body.get("private"));
        JsonArray participants = new JsonArray();
        participants.add(me(r));
        for (JsonElement id : body.getAsJsonArray("to")) {
            if (s.user(id.getAsLong()) == null) {
                return new ApiServer.Reply(422, ApiServer.error("unknown user " + id));
            }
            participants.add(id);
        }
        thread.add("participant_ids", participants);
        thread.add("viewed_by", new JsonArray());
        thread.addProperty("created_at", Instant.now().toString());
        threadList().add(thread);
        addMessage(thread, r, body);
        for (JsonElement id : body.getAsJsonArray("to")) {
            s.push(id.getAsLong(), THREAD_EVENT, view(thread, id.getAsLong()));
        }
        return view(thread, me(r));
    }

    private Object viewed(ApiServer.Request r, boolean viewed) {
        JsonObject thread = thread(r);
        if (thread == null) {
            return ApiServer.NOT_FOUND;
        }
        JsonArray viewedBy = thread.getAsJsonArray("viewed_by");
        viewedBy.remove(new JsonPrimitive(me(r)));
        if (viewed) {
            viewedBy.add(me(r));
        }
        return null;
    }

    private Object delete(ApiServer.Request r) {
        JsonObject thread = thread(r);
        if (thread == null) {
            return ApiServer.NOT_FOUND;
        }
        threadList().remove(thread);
        for (Iterator<JsonElement> it = messageList().iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("chat_id").getAsLong() == r.id(0)) {
                it.remove();
            }
        }
        return null;
    }

    /** The people of the institute that the caller can start a chat with. */
    private Object quickSelect(ApiServer.Request r) {
        JsonObject response = new JsonObject();
        response.add("users", members(r, ""));
        return response;
    }

    private Object search(ApiServer.Request r) {
        JsonObject response = new JsonObject();
        response.add("result_items", members(r, r.query.getOrDefault("query", "").toLowerCase()));
        return response;
    }

    private JsonArray members(ApiServer.Request r, String query) {
        long instituteId = Long.parseLong(r.query.get("school_id"));
        JsonArray found = new JsonArray();
        for (JsonElement e : s.state.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            String name = (user.get("first_name").getAsString() + " " + user.get("last_name").getAsString()).toLowerCase();
            if (user.get("id").getAsLong() != me(r) && memberOf(user, instituteId) && name.contains(query)) {
                found.add(summary(user));
            }
        }
        return found;
    }
}
