package rock.paper.scissors;

/** The settings the plug-in's parts share; it holds none of its own yet. */
public final class SharedConfig {
}
