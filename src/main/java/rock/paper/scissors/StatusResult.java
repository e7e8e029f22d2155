/*
 * Pairs a certification HealthState with the CheckSource it came from.
 */
package rock.paper.scissors;

/** A certification state and where it came from. */
public final class StatusResult {
    public final CheckSource source;
    public final HealthState state;

    public StatusResult(CheckSource source, HealthState state) {
        this.source = source;
        this.state = state;
    }
}
