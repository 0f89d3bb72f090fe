package com.elnorel.elnorel.callback;

/**
 * Receives the end of a request: success with its data, an error answer, a failure to reach the
 * server, or an expired token.
 */
public interface ApiHandler<T> {
    void onSuccess(T data);

    void onError();

    void onFail(Throwable t);

    void onAuthTimeout();
}
