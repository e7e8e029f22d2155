package rock.paper.scissors;

/**
 * Base of the pipeline tasks. A task's call works synchronously, and subscribe moves that work to
 * a background thread with main-thread delivery.
 */
public abstract class Task implements AsyncSource {
    /** This task, or fallback's value when this one fails; see HttpCall. */
    public final HttpCall toCall(Task fallback) {
        return new HttpCall(this, fallback);
    }

    /**
     * Starts the work at once and returns the handle for cancelling delivery.
     */
    public final Subscription subscribe(ResultCallback onResult, ErrorHandler onError) {
        return new Subscription(this, onResult, onError);
    }
}
