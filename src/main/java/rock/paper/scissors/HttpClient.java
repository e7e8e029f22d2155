/*
 * Sends requests through HttpURLConnection and turns each answer into a RawResponse or a
 * ResponseException. execute wraps a call from EventBus.newCall in the same transforming step
 * HealthStep uses. perform does the actual I/O, first swapping the host when the base property is
 * set.
 */
package rock.paper.scissors;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpClient {
    /**
     * A base URL (scheme, host and port) that stands in for every API host the code names, such as
     * a local server's; unset, the code's own URLs stand.
     */
    public static final String API_BASE_PROPERTY = "plugin.api.base";

    /** The request, with an error answer's body turned into ApiException. */
    public static TransformedSource execute(HttpRequest request) {
        return new TransformedSource(EventBus.newCall(request), new HealthCheckWorker(20), 2);
    }

    /** Sends the request; an answer outside 2xx is thrown as ResponseException with its body. */
    static RawResponse perform(HttpRequest request) throws IOException {
        String url = request.url;
        String base = System.getProperty(API_BASE_PROPERTY);
        if (base != null) {
            // Only an https prefix is swapped: the base takes the place of the scheme and host,
            // and the path after them is kept. Plain http URLs pass unchanged. replaceFirst reads
            // any $ or \ in the base as replacement syntax.
            url = url.replaceFirst("^https://[^/]+", base);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(request.connectTimeout);
        connection.setReadTimeout(request.readTimeout);
        try {
            // Any method number other than 2 goes out as GET with no body, and params are not
            // sent.
            if (request.method == 2) {
                byte[] body = request.bodyEncoder.encode(request.params);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.bodyEncoder.contentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                InputStream error = connection.getErrorStream();
                // A missing error stream becomes an empty body rather than null, so
                // ResponseException always gets a stream to read.
                throw new ResponseException(code, new ByteArrayInputStream(error == null ? new byte[0] : readAll(error)));
            }
            try (InputStream in = connection.getInputStream()) {
                // The body is always decoded as UTF-8, whatever charset the server names.
                return new RawResponse(code, new String(readAll(in), StandardCharsets.UTF_8));
            }
        } finally {
            // Runs on every path out, whether the method returns or throws.
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        // The loop ends at end of stream, where read returns -1; each pass copies at most 4096
        // bytes.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
