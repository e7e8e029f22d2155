/*
 * Five outcome constants; NULL here is an ordinary constant, not Java null.
 */
package rock.paper.scissors;

public enum HealthState {
    MINOR,
    ADULT,
    NULL,
    HALO_NOT_INSTALL,
    HALO_NOT_SUPPORTED
}
