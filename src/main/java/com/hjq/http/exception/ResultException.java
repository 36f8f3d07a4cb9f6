package com.hjq.http.exception;

import com.hjq.http.model2.HttpData;

/**
 * A request the server refused, as opposed to one that did not reach it.
 */
public class ResultException extends Exception {
    private final HttpData<?> httpData;

    public ResultException(HttpData<?> httpData) {
        super(httpData.getMessage() == null ? "code " + httpData.getCode() : httpData.getMessage().getMessageInfo());
        this.httpData = httpData;
    }

    public HttpData<?> getHttpData() {
        return httpData;
    }
}
