/*
 * An HTTP status code paired with the response body as a string.
 */
package rock.paper.scissors;

public final class RawResponse {
    public final int code;
    private final String body;

    public RawResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
