/*
 * An abstract Dialog base that makes its window title-less, transparent-backed and full-size while
 * it is being built, before any content is set.
 */
package rock.paper.scissors;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A full-window dialog without title or frame, showing the view tree its subclass builds.
 */
public abstract class BaseDialogView extends Dialog {
    public BaseDialogView(PluginContext context) {
        super(context);
        Window window = getWindow();
        // requestFeature must run before content is added, which is why it is called in the
        // constructor; calling it after setContentView throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Matching the parent overrides the default dialog width, so the view tree can cover the
        // whole screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** A view id not used by any other view. */
    public int newViewId() {
        return View.generateViewId();
    }
}
