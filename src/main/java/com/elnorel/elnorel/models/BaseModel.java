package com.elnorel.elnorel.models;

import com.elnorel.elnorel.enums.ResponseCode;

/**
 * The result of a request: its data, how it ended and, for a failure, the cause.
 */
public class BaseModel<T> {
    private T data;
    private ResponseCode responseCode;
    private Throwable throwable;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ResponseCode getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(ResponseCode responseCode) {
        this.responseCode = responseCode;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
