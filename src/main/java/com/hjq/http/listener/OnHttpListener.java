package com.hjq.http.listener;

public interface OnHttpListener<T> {
    void onSucceed(T data);

    void onFail(Exception e);
}
