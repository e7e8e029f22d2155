package rock.paper.scissors;

/** The installed game center app can't answer the check. */
public final class HaloNotSupportedException extends Exception {
}
