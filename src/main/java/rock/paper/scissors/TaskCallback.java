/*
 * Builds the next Task in a chain from the previous value.
 */
package rock.paper.scissors;

/** Turns a value into the task that continues the chain. */
public interface TaskCallback {
    Task createTask(Object o);
}
