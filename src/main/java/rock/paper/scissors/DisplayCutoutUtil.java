/*
 * Sets the short-edge cutout mode on window parameters. PlatformNotchSupport uses it for kind 26
 * before it applies the parameters with setAttributes.
 */
package rock.paper.scissors;

import android.view.WindowManager;

public final class DisplayCutoutUtil {
    /** Lets the window lay out into the cutout on the short edges (Android P and later). */
    public static void applyCutoutParams(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
