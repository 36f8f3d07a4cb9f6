/*
 * Stand-in for the Aliyun log producer (not served): the config keeps only the persistent file
 * that LogProducerClient writes to; the sending settings have nothing to act on here.
 */
package com.aliyun.sls.android.producer;

import android.content.Context;

public class LogProducerConfig {
    String persistentFilePath;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret) throws LogProducerException {
        if (context == null) {
            throw new LogProducerException("no context");
        }
    }

    public void setPersistentFilePath(String path) {
        persistentFilePath = path;
    }

    /**
     * These setters ignore their value, and the constructor drops the endpoint and keys, unlike
     * the Aliyun producer, which uses them to batch and send logs.
     */
    public void setPacketLogBytes(int value) {
    }

    public void setPacketLogCount(int value) {
    }

    public void setPacketTimeout(int value) {
    }

    public void setMaxBufferLimit(int value) {
    }

    public void setSendThreadCount(int value) {
    }

    public void setConnectTimeoutSec(int value) {
    }

    public void setSendTimeoutSec(int value) {
    }

    public void setDestroyFlusherWaitSec(int value) {
    }

    public void setDestroySenderWaitSec(int value) {
    }

    public void setCompressType(int value) {
    }

    public void setNtpTimeOffset(int value) {
    }

    public void setMaxLogDelayTime(int value) {
    }

    public void setDropDelayLog(int value) {
    }

    public void setDropUnauthorizedLog(int value) {
    }

    public void setPersistent(int value) {
    }

    public void setPersistentForceFlush(int value) {
    }

    public void setPersistentMaxFileCount(int value) {
    }

    public void setPersistentMaxFileSize(int value) {
    }

    public void setPersistentMaxLogCount(int value) {
    }
}
