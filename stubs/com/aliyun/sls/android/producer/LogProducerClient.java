/*
 * Stand-in for the log service SDK's producer client. The log service can't be reached here, so the
 * client keeps every log it is given in memory and sends nothing.
 */
package com.aliyun.sls.android.producer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogProducerClient {
    public final LogProducerConfig config;
    public final List<Log> logs = new CopyOnWriteArrayList<>();

    public LogProducerClient(LogProducerConfig config) throws LogProducerException {
        if (config == null) {
            throw new LogProducerException("config is null");
        }
        this.config = config;
    }

    public LogProducerResult addLog(Log log) {
        if (log == null) {
            return LogProducerResult.LOG_PRODUCER_INVALID;
        }
        logs.add(log);
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    public interface IAddLogInterceptor {
        void onBeforeLogAdded(Log log);
    }
}
