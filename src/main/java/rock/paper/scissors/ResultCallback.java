/*
 * Callback that receives a pipeline's final value.
 */
package rock.paper.scissors;

/** Takes a pipeline's value. */
public interface ResultCallback {
    void handleResult(Object o);
}
