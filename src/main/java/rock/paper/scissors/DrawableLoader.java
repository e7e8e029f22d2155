package rock.paper.scissors;

/**
 * The drawable loader object UpdateDialog touches before loading its header; the loading itself
 * is ContextDrawables.getDrawable.
 */
public final class DrawableLoader {
    public static final DrawableLoader INSTANCE = new DrawableLoader();

    private DrawableLoader() {
    }
}
