/*
 * Stand-in for the log service SDK's result codes.
 */
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_INVALID;

    public static LogProducerResult fromInt(int code) {
        // Every nonzero code gives LOG_PRODUCER_INVALID in this stub, unlike the SDK, which maps
        // codes to several distinct error results.
        return code == 0 ? LOG_PRODUCER_OK : LOG_PRODUCER_INVALID;
    }
}
