/*
 * Posts an action to a view's thread and records it in ViewRegistry until it runs.
 */
package rock.paper.scissors;

import android.view.View;

public final class ViewPoster {
    /** Posts action to run on the view's thread, listed in ViewRegistry until it runs. */
    public static void post(View view, Runnable action) {
        // A view has one entry, so a later post for the same view replaces the earlier one in the
        // registry.
        ViewRegistry.views.put(view, action);
        view.post(() -> {
            // The two-argument remove drops the entry only while it still maps to this action, so
            // a newer post for the same view stays listed.
            ViewRegistry.views.remove(view, action);
            action.run();
        });
    }
}
