/*
 * Looks up two overloads of ActivityThread.performStopActivity by reflection, once, when the class
 * is first used, and makes them callable. Each field holds null when its lookup fails.
 */
package rock.paper.scissors;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * ActivityThread's hidden performStopActivity methods, looked up once; each is null when the
 * platform has no such method. Both take the activity token and whether to save state; the first
 * also takes a reason.
 */
public final class RecreateReflection {
    /**
     * The three-argument overload, which also takes a reason.
     */
    public static final Method recreateMethod = find(IBinder.class, boolean.class, String.class);
    /**
     * The two-argument overload without the reason.
     */
    public static final Method fallbackMethod = find(IBinder.class, boolean.class);

    /**
     * Any failure yields null: a missing class or method, or setAccessible being refused. Callers
     * must check for null before invoking.
     */
    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
