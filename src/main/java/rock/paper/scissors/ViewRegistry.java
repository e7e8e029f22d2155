/*
 * Tracks pending posted actions per view.
 */
package rock.paper.scissors;

import android.view.View;

import java.util.WeakHashMap;

/** The action each view has posted and not yet run; views are held weakly. */
public final class ViewRegistry {
    /**
     * WeakHashMap drops an entry once its view is garbage-collected.
     */
    public static final WeakHashMap<View, Runnable> views = new WeakHashMap<>();
}
