// Stand-in hook (test scope): where the API stand-in sends realtime events, e.g. to stubs.pusher.PusherServer.
package stubs.api;

public interface EventSink {
    void push(String channel, String event, String dataJson);
}
