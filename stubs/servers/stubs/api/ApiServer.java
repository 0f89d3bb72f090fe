/*
 * Serves JSON over a JDK HttpServer bound to localhost, keeping all data in one JsonObject read
 * from the seed file at construction and on reset(), so changes last only until the next reset or
 * restart. start() keeps one server per port and returns the existing one on later calls; the
 * handler classes register their routes in the constructor, and dispatch() tries them in
 * registration order, where the first route matching both method and path wins. Every /api/ path
 * needs a Bearer token listed under "tokens", which also sets Request.user. Requests run one at a
 * time because dispatch is synchronized, and any exception from a handler becomes a 400 carrying
 * the exception text. A null reply answers 204 and an unmatched path answers 404, both with no
 * body, while events are pushed only once an EventSink is set.
 */
package stubs.api;

// Stand-in for the app's REST server (the API behind IElnoRelApi, ISmartAlertApi and the chat
// attachment posts): a JDK HttpServer with in-memory state seeded from stubs/servers/seed.json.
// Port setting: PORT (the app's api_base_url string points at it); main() takes another as argument.

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.pusher.PusherServer;

public class ApiServer {
    public static final int PORT = 8089;
    static final String SEED = "stubs/servers/seed.json";

    private static final Map<Integer, ApiServer> running = new HashMap<>();

    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A reply with a status other than 200 (a handler's null return answers 204). */
    public static class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public static class Request {
        public final String method;
        public final String contentType;
        public final byte[] body;
        final List<String> params = new ArrayList<>();
        public final Map<String, String> query;
        public JsonObject user;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            body = exchange.getRequestBody().readAllBytes();
            query = decodeForm(exchange.getRequestURI().getRawQuery());
        }

        public long id(int i) {
            return Long.parseLong(params.get(i));
        }

        public String param(int i) {
            return params.get(i);
        }

        public JsonObject json() {
            return body.length == 0 ? new JsonObject() : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        public Map<String, String> form() {
            return decodeForm(new String(body, StandardCharsets.UTF_8));
        }

        public boolean isMultipart() {
            return contentType.startsWith("multipart/");
        }

        /** Parts by name: {filename or null, content type or null, content as ISO-8859-1 text}. */
        public Map<String, String[]> multipart() {
            Map<String, String[]> parts = new HashMap<>();
            String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
                parts.put(header(head, "name=\"([^\"]*)\""),
                        new String[]{header(head, "filename=\"([^\"]*)\""), header(head, "(?i)Content-Type: *([^\r\n]+)"), content});
            }
            return parts;
        }

        /** The JSON part named "body" of a multipart post. */
        public JsonObject multipartJson() {
            String[] part = multipart().get("body");
            return part == null ? new JsonObject()
                    : new JsonParser().parse(new String(part[2].getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
        }

        private static String header(String head, String regex) {
            Matcher m = Pattern.compile(regex).matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    final Gson gson = new Gson();
    JsonObject state;
    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>();
    private EventSink eventSink;

    private ApiServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::dispatch);
        route("POST", "/api/v1/pusher/auth", this::pusherAuth);
        ChatHandlers.register(this);
        SmartAlertHandlers.register(this);
        AccountHandlers.register(this);
        HomeHandlers.register(this);
        http.start();
    }

    public static synchronized ApiServer start(int port) {
        try {
            ApiServer server = running.get(port);
            if (server == null) {
                server = new ApiServer(port);
                running.put(port, server);
            }
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in cannot start on port " + port, e);
        }
    }

    public void stop() {
        synchronized (ApiServer.class) {
            running.values().remove(this);
        }
        http.stop(0);
    }

    public synchronized void reset() {
        try {
            state = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed not found: " + SEED, e);
        }
    }

    public void setEventSink(EventSink eventSink) {
        this.eventSink = eventSink;
    }

    /** Registers a handler; "{name}" in the path matches one segment, read back with Request.id/param. */
    public void route(String method, String path, Route route) {
        routes.add(new Object[]{method, Pattern.compile(path.replaceAll("\\{[^}]+}", "([^/]+)")), route});
    }

    void push(long userId, String event, Object data) {
        if (eventSink != null) {
            eventSink.push("private-_users_" + userId, event, gson.toJson(data));
        }
    }

    // ---- state helpers shared by the handler classes ----

    public synchronized JsonArray list(String area, String name) {
        return state.getAsJsonObject(area).getAsJsonArray(name);
    }

    static JsonObject find(JsonArray items, long id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static long nextId(JsonArray items) {
        long max = 0;
        for (JsonElement item : items) {
            max = Math.max(max, item.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    static boolean contains(JsonArray values, long value) {
        for (JsonElement v : values) {
            if (v.getAsLong() == value) {
                return true;
            }
        }
        return false;
    }

    JsonObject user(long id) {
        return find(state.getAsJsonArray("users"), id);
    }

    // ---- HTTP ----

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        int status = 404;
        Object reply = null;
        try {
            Request request = new Request(exchange);
            String path = exchange.getRequestURI().getPath();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject tokens = state.getAsJsonObject("tokens");
            if (path.startsWith("/api/") && (auth == null || !auth.startsWith("Bearer ") || !tokens.has(auth.substring(7)))) {
                status = 401;
                reply = error("unauthorized");
            } else {
                if (auth != null && auth.startsWith("Bearer ") && tokens.has(auth.substring(7))) {
                    request.user = user(tokens.get(auth.substring(7)).getAsLong());
                }
                for (Object[] r : routes) {
                    Matcher m = ((Pattern) r[1]).matcher(path);
                    if (r[0].equals(request.method) && m.matches()) {
                        for (int i = 1; i <= m.groupCount(); i++) {
                            request.params.add(m.group(i));
                        }
                        reply = ((Route) r[2]).handle(request);
                        status = reply == null ? 204 : 200;
                        break;
                    }
                }
                if (reply instanceof Reply) {
                    status = ((Reply) reply).status;
                    reply = ((Reply) reply).body;
                }
            }
        } catch (Exception e) {
            status = 400;
            reply = error(String.valueOf(e));
        }
        byte[] bytes = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static final Reply NOT_FOUND = new Reply(404, error("not found"));

    static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    static Map<String, String> decodeForm(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    /** Pusher private-channel auth: a user may only subscribe to its own channel. */
    private Object pusherAuth(Request request) throws Exception {
        Map<String, String> form = request.form();
        String channel = form.get("channel_name");
        if (!("private-_users_" + request.user.get("id").getAsLong()).equals(channel)) {
            return new Reply(403, error("forbidden"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("auth", PusherServer.auth(form.get("socket_id"), channel));
        return answer;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port).setEventSink(PusherServer.start(PusherServer.PORT));
        System.out.println("API stand-in listening on http://localhost:" + port + "/ (seed " + SEED + "), Pusher stand-in on "
                + PusherServer.PORT);
    }
}
