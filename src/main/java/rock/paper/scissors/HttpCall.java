/*
 * One task type for two jobs, chosen by which constructor ran. A set request goes straight to
 * HttpClient.perform. Otherwise the source runs, with the fallback behind it.
 */
package rock.paper.scissors;

import java.util.NoSuchElementException;

/**
 * A request to the API, or, from Task.toCall, a source with a fallback: when the source fails the
 * fallback runs, and when the fallback has no value the source's error stands.
 */
public final class HttpCall extends Task {
    public final HttpRequest request;
    public final AsyncSource source;
    public final AsyncSource fallback;

    public HttpCall(HttpRequest request) {
        this.request = request;
        this.source = null;
        this.fallback = null;
    }

    public HttpCall(AsyncSource source, AsyncSource fallback) {
        this.request = null;
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    public Object call() throws Throwable {
        if (request != null) {
            return HttpClient.perform(request);
        }
        try {
            return source.call();
        } catch (Throwable e) {
            try {
                // Any NoSuchElementException from the fallback, such as EmptyTask's, counts as no
                // value, so the caller sees the source's own error instead.
                return fallback.call();
            } catch (NoSuchElementException empty) {
                throw e;
            }
        }
    }
}
