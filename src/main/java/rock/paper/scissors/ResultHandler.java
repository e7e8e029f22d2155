/*
 * Optional hooks for a pipeline's value and for its end.
 */
package rock.paper.scissors;

/** Side effects on a pipeline's value or on its end; each does nothing unless overridden. */
public interface ResultHandler {
    default void onResult(Object result) {
    }

    default void onComplete() {
    }
}
