package com.hjq.http.listener;

public interface OnWithdrawItemListener {
    void withdrawSuccess();

    void withdrawFail();
}
