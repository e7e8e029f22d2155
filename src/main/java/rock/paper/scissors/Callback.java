/*
 * Builds Runnables that flip PopupManager's enabled flag; the hide action also calls dismissAll on
 * the same manager. Any show value other than 1 gives the hide action.
 */
package rock.paper.scissors;

import kotlin.jvm.functions.Function0;

/**
 * Makes the manager's show (1) or hide (0) action. Show lets popups be tracked again; hide
 * dismisses every tracked popup and keeps new ones from staying up until show runs.
 */
public final class Callback implements Function0<Runnable> {
    private final PopupManager manager;
    private final int show;

    public Callback(PopupManager manager, int show) {
        this.manager = manager;
        this.show = show;
    }

    @Override
    public Runnable invoke() {
        if (show == 1) {
            return () -> manager.enabled = true;
        }
        // Each invoke builds a new Runnable bound to the same manager, so running it twice just
        // repeats the clear and the dismissal.
        return () -> {
            manager.enabled = false;
            PopupManager.dismissAll(manager);
        };
    }
}
