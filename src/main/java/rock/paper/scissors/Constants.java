/*
 * Holds one compile-time constant, which Java callers get inlined.
 */
package rock.paper.scissors;

public final class Constants {
    /** Milliseconds allowed for an API request's connect and read. */
    public static final int timeout = 3000;
}
