/*
 * Carries the Reporter a result handler sends its events through.
 */
package rock.paper.scissors;

/**
 * What a result handler reports through.
 */
public final class ReportContext {
    public final Reporter reporter;

    public ReportContext(Reporter reporter) {
        this.reporter = reporter;
    }
}
