/*
 * A one-method contract for stopping work that something has started.
 */
package rock.paper.scissors;

public interface Cancelable {
    void cancel();
}
