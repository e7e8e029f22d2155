package rock.paper.scissors;

/** The game center app (com.gh.gamecenter) is not installed. */
public final class HaloNotInstalledException extends Exception {
}
