/*
 * A mutable request that HttpClient.perform reads. params feed only the POST body, and the
 * timeouts go straight to HttpURLConnection, where 0 means no limit.
 */
package rock.paper.scissors;

import java.util.HashMap;

public final class HttpRequest {
    public String url;
    /** 1 GET, 2 POST. */
    public int method;
    /** Encodes params as a POST body. */
    public FormBodyEncoder bodyEncoder;
    /** Milliseconds. */
    public int connectTimeout;
    /** Milliseconds. */
    public int readTimeout;
    public final HashMap<String, String> params = new HashMap<>();
}
