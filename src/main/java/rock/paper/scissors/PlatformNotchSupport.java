/*
 * Dispatches every operation on one kind number fixed at construction, so each instance speaks for
 * one platform. The vendor paths go through reflection. A missing class or method yields null,
 * which ends as false, 0 or no change, so the same code runs on any device.
 */
package rock.paper.scissors;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Notch handling a platform offers: 26 Android P's display cutout API, 27 Huawei's notch API,
 * 28 MIUI's, 29 none. Where a vendor API is absent there is no notch.
 */
public final class PlatformNotchSupport implements NotchSupport {
    private static final String HUAWEI = "com.huawei.android.util.HwNotchSizeUtil";
    private final int kind;

    public PlatformNotchSupport(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean hasNotch(Window window) {
        switch (kind) {
            // Before the window is attached, the cutout comes from the display; below Android Q
            // there is none to read, so the answer is false.
            case 26: return cutout(window) != null;
            case 27: return Boolean.TRUE.equals(call(HUAWEI, null, "hasNotchInScreen", new Class<?>[0]));
            // The property must read exactly "1"; if it is absent or holds any other text, there
            // is no notch.
            case 28: return "1".equals(SystemPropertyReader.getInstance().getProperty("ro.miui.notch"));
            default: return false;
        }
    }

    @Override
    public int getNotchHeight(Window window) {
        switch (kind) {
            // Callers check hasNotch first, because the cutout must exist here for its top safe
            // inset to be read.
            case 26: return cutout(window).getSafeInsetTop();
            // getNotchSize gives {width, height}.
            case 27: return call(HUAWEI, null, "getNotchSize", new Class<?>[0]) instanceof int[] size ? size[1] : 0;
            // systemDimen returns 0 when the framework has no dimen by that name.
            case 28: return systemDimen(window, "notch_height");
            default: return 0;
        }
    }

    @Override
    public void applyToWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (kind == 26) {
            DisplayCutoutUtil.applyCutoutParams(params);
        } else if (kind == 27) {
            // Huawei's FLAG_NOTCH_SUPPORT, added through its LayoutParamsEx.
            try {
                Class<?> ex = Class.forName("com.huawei.android.view.LayoutParamsEx");
                // LayoutParamsEx wraps the same params object, so the flag lands in params, which
                // setAttributes below then applies.
                ex.getMethod("addHwFlags", int.class).invoke(ex.getConstructor(WindowManager.LayoutParams.class).newInstance(params), 0x00010000);
            } catch (ReflectiveOperationException e) {
                // If the Huawei class or method is missing, the window keeps its attributes as
                // they were.
                return;
            }
        } else if (kind == 28) {
            // MIUI's extra flags for drawing into the notch in portrait and landscape.
            call(Window.class.getName(), window, "addExtraFlags", new Class<?>[]{int.class}, 0x00000700);
            // These flags go straight onto the window, so params are not written back.
            return;
        } else {
            return;
        }
        // Only kinds 26 and 27 reach this line; changes to the attributes object take effect only
        // once they are set on the window again.
        window.setAttributes(params);
    }

    private static DisplayCutout cutout(Window window) {
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        if (insets != null) {
            return insets.getDisplayCutout();
        }
        // Not attached yet: ask the display (Android Q and later).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? window.getWindowManager().getDefaultDisplay().getCutout() : null;
    }

    /** Calls a method by reflection; null when the class or method is absent or fails. */
    static Object call(String className, Object target, String name, Class<?>[] types, Object... args) {
        try {
            // A null target invokes a static method. invoke unboxes the boxed varargs to match
            // primitive parameter types.
            return Class.forName(className).getMethod(name, types).invoke(target, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** A dimension of the system framework in pixels; 0 when it has none by that name. */
    static int systemDimen(Window window, String name) {
        int id = window.getContext().getResources().getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, so the id is checked before the size is
        // read.
        return id == 0 ? 0 : window.getContext().getResources().getDimensionPixelSize(id);
    }
}
