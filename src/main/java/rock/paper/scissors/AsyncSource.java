/*
 * A one-method source whose call may return any value or throw any Throwable.
 */
package rock.paper.scissors;

/**
 * One value or one error. call() works it out on the calling thread; Task.subscribe runs a chain
 * of sources off the main thread.
 */
public interface AsyncSource {
    Object call() throws Throwable;
}
