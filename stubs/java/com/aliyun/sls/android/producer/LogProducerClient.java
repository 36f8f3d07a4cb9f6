/*
 * Stand-in for the Aliyun log producer (not served): addLog writes the log as one line to the
 * config's persistent file and answers OK; nothing is sent.
 */
package com.aliyun.sls.android.producer;

import java.io.FileWriter;
import java.io.IOException;

public class LogProducerClient {
    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log, int flush) {
        String line = log.toString();
        try (FileWriter writer = new FileWriter(config.persistentFilePath, true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            return LogProducerResult.LOG_PRODUCER_PERSISTENT_ERROR;
        }
        callback.onCall(LogProducerResult.LOG_PRODUCER_OK.ordinal(), "", "", line.length(), line.length());
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
