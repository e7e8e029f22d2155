/*
 * Holds one shared Reporter, built with true, that other code reads as Analytics.tracker.
 */
package rock.paper.scissors;

public final class Analytics {
    public static Reporter tracker = new Reporter(true);
}
