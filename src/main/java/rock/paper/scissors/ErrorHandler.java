/*
 * A single callback for a failure; HealthStep implements it for its fallback.
 */
package rock.paper.scissors;

/** Takes a pipeline's error. */
public interface ErrorHandler {
    void onError(Throwable e);
}
