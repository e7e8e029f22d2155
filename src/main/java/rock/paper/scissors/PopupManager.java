/*
 * Tracks open popups that can be dismissed, and offers bulk dismissal and a filter by plugin
 * context. It also holds lazily created show and hide runnables, gesture-tracking fields and an
 * event flow. Construction registers a listener for popup events.
 */
package rock.paper.scissors;

import android.app.Application;
import android.graphics.Rect;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class PopupManager {
    public final Lazy<Application> contextHolder = LazyKt.lazy(AppHolder.app);
    public final Lazy<Runnable> showHolder = LazyKt.lazy(new Callback(this, 1));
    public final Lazy<Runnable> hideHolder = LazyKt.lazy(new Callback(this, 0));
    public float velocity;
    public float startY;
    public float startX;
    public long startTimeMillis;
    public Rect bounds = new Rect();
    public final ArrayList<Dismissible> popups;
    public boolean enabled = true;
    /**
     * With no replay and one buffer slot that drops the oldest value, emitting never suspends,
     * only the latest unconsumed event is kept, and new subscribers receive no past events.
     */
    public final MutableSharedFlow<Object> eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    /**
     * Iterating the live list would throw ConcurrentModificationException if a dismiss call added
     * to or removed from popups.
     */
    public static final void dismissAll(PopupManager manager) {
        // Iterate over a snapshot of the list rather than the list itself
        for (Dismissible it : manager.popups.toArray(new Dismissible[0])) {
            it.dismiss();
        }
    }

    /**
     * Returns a new list, which is empty when nothing matches; popups itself is left unchanged.
     */
    public final ArrayList<Dismissible> filterByContext(PluginContext context) {
        Support.requireNonNull(context, "context");
        ArrayList<Dismissible> matching = new ArrayList<>();
        for (Dismissible it : popups) {
            if (Support.matches(it.hideHolder, context)) {
                matching.add(it);
            }
        }

        return matching;
    }


    public PopupManager() {
        AppUtils.registerListener(PluginEnv.popupEvent, 0, new Listener(this, null), 3);
        this.popups = new ArrayList<>();
    }
}
