/*
 * A two-value enum; ordinal order is FAST_SYNC and then NETWORK.
 */
package rock.paper.scissors;

public enum CheckSource {
    FAST_SYNC,
    NETWORK
}
