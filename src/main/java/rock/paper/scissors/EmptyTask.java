/*
 * Always throws NoSuchElementException, which HttpCall reads as "the fallback has no value".
 */
package rock.paper.scissors;

import java.util.NoSuchElementException;

/** A task with no value: as a fallback, it lets the first error stand. */
public final class EmptyTask extends Task {
    @Override
    public Object call() {
        throw new NoSuchElementException("empty");
    }
}
