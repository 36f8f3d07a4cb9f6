/* Stand-in for the Aliyun log producer: a config it cannot use. */
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}
