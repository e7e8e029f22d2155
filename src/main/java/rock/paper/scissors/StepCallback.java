/*
 * Maps a failure to a recovery Task or rethrows it.
 */
package rock.paper.scissors;

/** Turns an error into the task that recovers from it, or throws. */
public interface StepCallback {
    Task mapException(Throwable e) throws Throwable;
}
