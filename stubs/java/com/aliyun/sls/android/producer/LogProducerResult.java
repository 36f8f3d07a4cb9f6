/* Stand-in for the Aliyun log producer: how adding a log went. */
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_PERSISTENT_ERROR
}
