/*
 * Three operations per notch strategy; PlatformNotchSupport covers them all, chosen by a kind
 * number.
 */
package rock.paper.scissors;

import android.view.Window;

/**
 * One way of finding a screen notch and letting a window draw beside it.
 */
public interface NotchSupport {
    /**
     * Callers check this before they read the height.
     */
    boolean hasNotch(Window window);

    /** The notch's height in pixels. */
    int getNotchHeight(Window window);

    /** Lets the window's content extend into the notch area. */
    void applyToWindow(Window window);
}
