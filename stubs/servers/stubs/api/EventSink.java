package stubs.api;

// Realtime hook of the API stand-in: the Pusher stand-in receives the events that the server's
// state changes cause (a chat message sent, a thread created).
public interface EventSink {
    void push(String channel, String event, String dataJson);
}
