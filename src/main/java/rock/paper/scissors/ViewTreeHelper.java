/*
 * Attaches global-layout listeners to a view's tree.
 */
package rock.paper.scissors;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewTreeHelper {
    /** Calls the listener after each layout of the view's tree (once the view is attached). */
    public static void addLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // The listener stays registered and fires on every layout until the caller removes it.
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
}
