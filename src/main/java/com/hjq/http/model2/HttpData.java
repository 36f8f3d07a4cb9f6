package com.hjq.http.model2;

/**
 * The reward server's answer: a code (0 for success), a message and the data.
 */
public class HttpData<T> {
    private int code;
    private Message message;
    private T data;

    public int getCode() {
        return code;
    }

    public Message getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public static class Message {
        private String messageInfo;

        public String getMessageInfo() {
            return messageInfo;
        }
    }
}
