/*
 * One object acts as both result callback and error handler. kind decides which of the two acts,
 * and the other does nothing for that instance.
 */
package rock.paper.scissors;

/** Hands a certification request's outcome to its manager: 5 takes the result, 6 the error. */
public final class CertificationVerifier implements ResultCallback, ErrorHandler {
    public final RealNameManager manager;
    public final int kind;

    public CertificationVerifier(RealNameManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void handleResult(Object o) {
        if (kind == 5) {
            // The cast throws ClassCastException when the result is not a StatusResult.
            manager.onCertified((StatusResult) o);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (kind == 6) {
            manager.onCertificationFailed(e);
        }
    }
}
