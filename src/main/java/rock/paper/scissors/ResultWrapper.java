/*
 * A Task that already holds its value, tagged with the kind of value it is.
 */
package rock.paper.scissors;

/** A value known already; kind tells what it holds (0 a HealthState, 3 a JsonMapper). */
public final class ResultWrapper extends Task {
    public final int kind;
    public final Object value;

    public ResultWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object call() {
        // Does no work and never throws; every call returns the same stored value.
        return value;
    }
}
