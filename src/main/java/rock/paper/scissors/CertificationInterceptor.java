/*
 * A hook that may return a different source for a given certification name and id.
 */
package rock.paper.scissors;

/** Wraps the certification request's source; see Interceptors. */
public interface CertificationInterceptor {
    AsyncSource intercept(AsyncSource source, String name, String id);
}
