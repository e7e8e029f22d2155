/*
 * A Task that returns its source's value and, when the source fails, runs the recovery task chosen
 * by the StepCallback.
 */
package rock.paper.scissors;

/**
 * The source with its error handled: mode 2, the one the code uses, hands a failure to the
 * handler's mapException and takes the value of the task it returns.
 */
public final class TransformedSource extends Task {
    public final AsyncSource source;
    public final StepCallback handler;
    public final int mode;

    public TransformedSource(AsyncSource source, StepCallback handler, int mode) {
        this.source = source;
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public Object call() throws Throwable {
        try {
            return source.call();
        } catch (Throwable e) {
            // The recovery task's own failure, or a rethrow from mapException, leaves call
            // unhandled; recovery happens at most once.
            return handler.mapException(e).call();
        }
    }
}
