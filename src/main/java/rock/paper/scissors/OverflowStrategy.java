package rock.paper.scissors;

/** What EventFlow drops when a new value finds it full. */
public enum OverflowStrategy {
    DROP_OLDEST,
    DROP_LATEST
}
