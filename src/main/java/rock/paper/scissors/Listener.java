/*
 * A collector on the popup event flow. Each call runs to completion without suspending and edits
 * manager.popups directly.
 */
package rock.paper.scissors;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps manager.popups in step with the popup events: a Dismissible that is showing is added once
 * (or, while the manager is hidden, dismissed at once); one no longer showing is dropped. Other
 * events are ignored.
 */
public final class Listener implements FlowCollector<Object> {
    private final PopupManager manager;

    /** The second argument is unused; PopupManager passes null. */
    public Listener(PopupManager manager, Object unused) {
        this.manager = manager;
    }

    @Override
    public Object emit(Object event, Continuation<? super Unit> continuation) {
        if (event instanceof Dismissible popup) {
            if (!popup.isShowing()) {
                manager.popups.remove(popup);
            } else if (!manager.enabled) {
                popup.dismiss();
            } else if (!manager.popups.contains(popup)) {
                manager.popups.add(popup);
            }
        }
        return Unit.INSTANCE;
    }
}
