package rock.paper.scissors;

/**
 * What a result handler reports through; not Android's Context.
 */
public final class Context {
    public final Reporter reporter;

    public Context(Reporter reporter) {
        this.reporter = reporter;
    }
}
