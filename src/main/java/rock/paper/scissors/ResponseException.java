/*
 * An IOException for a non-2xx HTTP answer that keeps the status code and the body stream.
 */
package rock.paper.scissors;

import java.io.IOException;
import java.io.InputStream;

/** An answer outside 2xx; inputStream holds its body. */
public final class ResponseException extends IOException {
    public final int code;
    public final InputStream inputStream;

    public ResponseException(int code, InputStream inputStream) {
        // For example, code 404 gives the message "HTTP 404".
        super("HTTP " + code);
        this.code = code;
        // The stream is kept as given and is not read here.
        this.inputStream = inputStream;
    }
}
