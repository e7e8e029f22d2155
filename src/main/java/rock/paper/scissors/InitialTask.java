/*
 * Always yields Boolean.TRUE, with no work or failure of its own.
 */
package rock.paper.scissors;

/** Where the health check's chain starts: true, run the check. */
public final class InitialTask extends Task {
    @Override
    public Object call() {
        return Boolean.TRUE;
    }
}
