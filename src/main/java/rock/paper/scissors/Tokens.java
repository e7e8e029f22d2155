/*
 * Marker values that a LazyValueBase stores alongside real values, plus a helper that releases a
 * dropped value while collecting failures.
 */
package rock.paper.scissors;

/** Markers a LazyValueBase uses besides real values. */
public enum Tokens {
    /** No value is held. */
    UNINITIALIZED,
    /** The value was kept, or a waiter took it. */
    RESOLVED,
    /** takeValue found no value. */
    NULL_VALUE;

    /**
     * Hands the dropped oldValue to initializer. Returns cause, or when release throws, that
     * failure: a new InitFailure, or added to cause as suppressed.
     */
    public static InitFailure initFailure(Initializer initializer, Object oldValue, InitFailure cause) {
        try {
            // Runs even when cause is non-null, so the dropped value is always offered for
            // release.
            initializer.release(oldValue);
        } catch (Throwable e) {
            // With no earlier failure, the release error becomes the cause of a new InitFailure.
            // With one, it is attached as suppressed and the original cause is returned.
            if (cause == null) {
                return new InitFailure("Releasing the dropped value " + oldValue + " failed", e);
            }
            cause.addSuppressed(e);
        }
        return cause;
    }
}
