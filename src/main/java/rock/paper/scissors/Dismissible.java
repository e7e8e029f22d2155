/*
 * Subclasses supply isShowing and dismiss. Listener reads the first on every posted event and
 * calls the second while the manager is hidden.
 */
package rock.paper.scissors;

import android.content.Context;

/**
 * A popup PopupManager tracks. It posts itself on PluginEnv.popupEvent when shown and again once
 * dismissed; isShowing() tells the manager which of the two it is.
 */
public abstract class Dismissible {
    /** The context the popup is shown on; PopupManager.filterByContext matches it. */
    public Context hideHolder;

    public abstract boolean isShowing();

    /** Hides the popup. */
    public abstract void dismiss();
}
