/*
 * A Task that runs its source, lets the handler observe the outcome, and returns or rethrows it
 * unchanged.
 */
package rock.paper.scissors;

/**
 * The source's outcome unchanged, shown first to the handler: its value to a ResultHandler, its
 * error to an ErrorHandler.
 */
public final class SideEffectSource extends Task {
    public final AsyncSource source;
    public final Object handler;

    public SideEffectSource(AsyncSource source, Object handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public Object call() throws Throwable {
        Object value;
        try {
            // The source runs on the calling thread.
            value = source.call();
        } catch (Throwable e) {
            if (handler instanceof ErrorHandler) {
                ((ErrorHandler) handler).onError(e);
            }
            // Rethrows the same throwable, so a later TransformedSource or Subscription sees the
            // original failure.
            throw e;
        }
        // A handler that implements both interfaces gets exactly one call per run: onError on
        // failure, onResult on success.
        if (handler instanceof ResultHandler) {
            ((ResultHandler) handler).onResult(value);
        }
        return value;
    }
}
