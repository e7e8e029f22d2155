/*
 * Runs the source, then the mapper on its result, on the same thread. If the source fails the
 * error propagates and the mapper never runs.
 */
package rock.paper.scissors;

/** The source's value put through the mapper. */
public final class MappedSource extends Task {
    public final AsyncSource source;
    public final Transformer mapper;

    public MappedSource(AsyncSource source, Transformer mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Object call() throws Throwable {
        return mapper.transform(source.call());
    }
}
