/*
 * Carries state flags and one held action for a View. The class itself updates windowAttached and
 * hasSize from the attach and size callbacks. It runs pendingAction during layout only when
 * needsLayout is set.
 */
package rock.paper.scissors;

import android.content.Context;
import android.view.View;

/**
 * A view with an action to run once it can: DeferredLayout posts it when the view is attached
 * and sized, or else marks needsLayout and the next layout pass runs it.
 */
public class DeferrableView extends View {
    /** Whether actions may be posted at all; when off, every action waits for a layout pass. */
    public static boolean deferEnabled = true;

    public boolean windowAttached;
    public boolean hasSize;
    public boolean needsLayout;
    public Runnable pendingAction;

    public DeferrableView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        windowAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        windowAttached = false;
        // Cleared before super, so the flag already reads false during detach handling.
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height counts as unsized; for example, 0 by 120 gives false.
        hasSize = w > 0 && h > 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // needsLayout is cleared before running, so an action that requests another layout does
        // not run again; pendingAction itself stays set.
        if (needsLayout) {
            needsLayout = false;
            if (pendingAction != null) {
                pendingAction.run();
            }
        }
    }
}
