/*
 * Dialog base that sets up a transparent, undimmed, non-focusable, non-cancelable panel window at
 * construction, has subclasses build content in initContent during onCreate, then sizes the window
 * to wrap that content. makeFullScreen can later stretch a window over the screen, hide the system
 * bars and adapt it to a display notch. Notch detection runs once and is cached in the shared
 * WindowState for every later call. Show, dismiss and cancel listeners are fixed to internal
 * adapters, and subclasses react to showing through onShown.
 */
package rock.paper.scissors;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Objects;

public abstract class FullScreenDialog extends Dialog {

    /**
     * Subclasses set their content here; onCreate calls it before sizing the window, so the
     * wrap-content layout measures this content.
     */
    public abstract void initContent();

    public FullScreenDialog(Context context) {
        super(context);
        // Window setup runs in the constructor because requestFeature must come before any content
        // is set.
        configureWindow(getWindow());
    }

    public void configureWindow(Window window) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setDimAmount(0f);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setGravity(Gravity.CENTER);
        // With cancel disabled, neither the back key nor an outside touch cancels the dialog.
        setCancelable(false);
    }

    @Override
    public final void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContent();
        applyWrapContentLayout(getWindow());

        // The public setters are banned, so the listeners are registered through super.
        super.setOnShowListener(new ShowListenerAdapter(this));
        super.setOnDismissListener(new DismissListenerAdapter(this));
        super.setOnCancelListener(new CancelListenerAdapter(this));
    }

    /**
     * Resets the current window's x and y offsets to zero, then gives the passed window a
     * wrap-content size; onCreate passes the same window for both.
     */
    public void applyWrapContentLayout(Window window) {
        Window obtainedWindow = getWindow();
        if (obtainedWindow != null) {
            final WindowManager.LayoutParams attributes = obtainedWindow.getAttributes();
            attributes.x = 0;
            attributes.y = 0;
            obtainedWindow.setAttributes(attributes);
        }

        final int width = WindowManager.LayoutParams.WRAP_CONTENT;
        final int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }

    public void onShown() { }

    public final void makeFullScreen(Window window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // WindowState is a shared instance, so only the first call anywhere probes for a notch.
        final WindowState windowState = WindowState.getInstance();
        if (!windowState.initialized) {
            Window currentWindow = getWindow();
            int sdkInt = Build.VERSION.SDK_INT;
            // Pick the notch handling that fits this device and system version.
            NotchSupport notchSupport;
            // Below O and from P on, platform classes are used; from O up to before P, vendor
            // checks run in order and the first match wins. Example: an O device with MANUFACTURER
            // "samsung" and neither system property set gets VendorNotchSupport(1).
            if (sdkInt < Build.VERSION_CODES.O) {
                notchSupport = new PlatformNotchSupport(29);
            } else if (sdkInt < Build.VERSION_CODES.P) {
                String manufacturer = Build.MANUFACTURER;
                // Unlike the oppo and samsung checks, this match is case-sensitive and accepts any
                // manufacturer containing the text.
                if (!TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI")) {
                    notchSupport = new PlatformNotchSupport(27);
                } else if (!TextUtils.isEmpty(SystemPropertyReader.getInstance().getProperty("ro.miui.ui.version.name"))) {
                    notchSupport = new PlatformNotchSupport(28);
                } else if (!TextUtils.isEmpty(SystemPropertyReader.getInstance().getProperty("ro.vivo.os.name"))) {
                    notchSupport = new VendorNotchSupport(2);
                } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                    notchSupport = new VendorNotchSupport(0);
                } else if ("samsung".equalsIgnoreCase(manufacturer)) {
                    notchSupport = new VendorNotchSupport(1);
                } else {
                    notchSupport = new PlatformNotchSupport(29);
                }
            } else {
                notchSupport = new PlatformNotchSupport(26);
            }
            windowState.notchSupport = notchSupport;
            // The assignment stores the detection result and branches on it; height is measured
            // only when a notch is found, otherwise it is zero.
            if (windowState.hasNotch = notchSupport.hasNotch(currentWindow)) {
                windowState.notchHeight = windowState.notchSupport.getNotchHeight(currentWindow);
            } else {
                windowState.notchHeight = 0;
            }
            windowState.initialized = true;
        }
        if (!windowState.initialized) {
            throw new IllegalStateException();
        }
        // Notch adjustments apply only when a notch was detected, while the cutout step below runs
        // on P and later regardless.
        if (windowState.hasNotch) {
            windowState.notchSupport.applyToWindow(window);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutoutUtil.applyCutoutParams(window.getAttributes());
        }
    }

    @Override
    public final void setOnCancelListener(OnCancelListener listener) {
        // This and the two setters below always throw and are final, so subclasses cannot replace
        // the adapters onCreate installs through super.
        throw new UnsupportedOperationException(this+" setOnCancelListener is ban");
    }

    @Override
    public final void setOnDismissListener(OnDismissListener listener) {
        throw new UnsupportedOperationException(this+" setOnDismissListener is ban");
    }

    @Override
    public final void setOnShowListener(OnShowListener listener) {
        throw new UnsupportedOperationException(this+" setOnShowListener is ban");
    }

    @Override
    public void show() {
        final Window window = this.getWindow();
        final View decorView = Objects.requireNonNull(window).getDecorView();
        // Visibility is read before and after super.show(), so onShown runs only when the decor
        // view goes from GONE to VISIBLE, not on a repeat show of a visible dialog.
        int oldVisible = decorView.getVisibility();
        super.show();
        int newVisible = decorView.getVisibility();
        if (oldVisible == View.GONE && newVisible == View.VISIBLE) {
            onShown();
        }
    }
}
