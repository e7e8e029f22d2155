/*
 * Stand-in for the log service SDK's HTTP helper: a real request through HttpURLConnection.
 */
package com.aliyun.sls.android.producer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LogProducerHttpTool {
    /**
     * Sends body with the given method; headers are name/value pairs. Returns the status code, or
     * -1 when the request fails.
     */
    public static int android_http_post(String url, String method, String[] headers, byte[] body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            for (int i = 0; headers != null && i + 1 < headers.length; i += 2) {
                connection.setRequestProperty(headers[i], headers[i + 1]);
            }
            if (body != null && body.length > 0) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        } catch (Exception e) {
            return -1;
        }
    }
}
