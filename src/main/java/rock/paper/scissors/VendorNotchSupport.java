/*
 * Chooses a notch check by vendor code: a package feature flag, a non-empty built-in cutout config
 * string, or a reflective feature query. Height is always the status-bar height, and the window is
 * left unchanged.
 */
package rock.paper.scissors;

import android.content.res.Resources;
import android.view.Window;

/**
 * Notch detection on Android O for 0 Oppo, 1 Samsung and 2 Vivo. These report a notch but give
 * apps no window switch for it, so its height is the status bar's, which covers it.
 */
public final class VendorNotchSupport implements NotchSupport {
    private final int vendor;

    public VendorNotchSupport(int vendor) {
        this.vendor = vendor;
    }

    @Override
    public boolean hasNotch(Window window) {
        switch (vendor) {
            // Asks the package manager for that system feature name.
            case 0: return window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            case 1:
                Resources res = window.getContext().getResources();
                // getIdentifier returns 0 when the resource does not exist, so only a present,
                // non-empty cutout config counts as a notch.
                int id = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
                return id != 0 && !res.getString(id).isEmpty();
            // 0x20: Vivo's feature bit for a notched screen.
            case 2: return Boolean.TRUE.equals(PlatformNotchSupport.call("android.util.FtFeature", null, "isFeatureSupport", new Class<?>[]{int.class}, 0x20));
            // Unknown vendor codes report no notch.
            default: return false;
        }
    }

    @Override
    public int getNotchHeight(Window window) {
        // Reads the system status_bar_height dimension for this window.
        return PlatformNotchSupport.systemDimen(window, "status_bar_height");
    }

    @Override
    public void applyToWindow(Window window) {
        // These systems decide per app, in their own settings, whether a full-screen window uses
        // the notch area; there is nothing a window can set.
    }
}
