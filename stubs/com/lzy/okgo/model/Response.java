/*
 * Stand-in for OkGo's Response (com.lzy.okgo.model), an HTTP client library that no registry here
 * serves: the body of a finished request or the exception that ended it.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    @Override
    public String toString() {
        return exception != null ? "error: " + exception : "body: " + body;
    }
}
