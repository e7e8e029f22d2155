/*
 * A forwarding lifecycle callback: each of the seven methods reads callback at call time and
 * passes the same arguments on when it is a lifecycle callback. Because the check happens on every
 * call, setting callback to null or to any other type stops forwarding without unregistering.
 */
package rock.paper.scissors;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered on the Application; hands every activity event on to callback when it is an
 * ActivityLifecycleCallbacks. The callback can be swapped while registered.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Typed as Object so any value can be stored; only an ActivityLifecycleCallbacks receives
     * events.
     */
    public Object callback;

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
        // The pattern binds c only when the check passes, so null never reaches the call.
        if (callback instanceof Application.ActivityLifecycleCallbacks c) c.onActivityCreated(activity, state);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (callback instanceof Application.ActivityLifecycleCallbacks c) c.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (callback instanceof Application.ActivityLifecycleCallbacks c) c.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (callback instanceof Application.ActivityLifecycleCallbacks c) c.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (callback instanceof Application.ActivityLifecycleCallbacks c) c.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        if (callback instanceof Application.ActivityLifecycleCallbacks c) c.onActivitySaveInstanceState(activity, state);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (callback instanceof Application.ActivityLifecycleCallbacks c) c.onActivityDestroyed(activity);
    }
}
