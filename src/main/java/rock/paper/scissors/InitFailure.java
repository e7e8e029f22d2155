/*
 * An unchecked wrapper that keeps the underlying failure as its cause.
 */
package rock.paper.scissors;

/** An Initializer failed to release a dropped value. */
public final class InitFailure extends RuntimeException {
    public InitFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
