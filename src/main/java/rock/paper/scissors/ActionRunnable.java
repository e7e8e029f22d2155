/*
 * Defers one of several actions as a Runnable: the action code picks a branch in run(), and target
 * and argument are cast to whatever that branch needs. The branches attach a screen to an activity
 * holder, set a callback, unregister lifecycle callbacks, recreate an activity through reflection,
 * send a GET through the log producer HTTP tool, hand an item to a collector, or resume a
 * continuation with a failure. Any code other than 0 to 5 falls to the continuation branch.
 */
package rock.paper.scissors;

import android.app.Application;
import android.view.View;

import com.aliyun.sls.android.producer.LogProducerHttpTool;

import kotlin.coroutines.Continuation;

public final class ActionRunnable implements Runnable {
    /**
     * Values 0 to 5 each have their own branch; any other value resumes a continuation with an
     * exception.
     */
    public final int action;

    public final Object target;
    public final Object argument;

    /**
     * The parameter order differs from the field order, with target first and then action.
     */
    public ActionRunnable(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                {
                    // In action 0 the argument is the holder and the target is the screen, the
                    // layout the two-argument constructor sets up.
                    ActivityHolder activityHolder = (ActivityHolder) argument;
                    Presenter presenter = activityHolder.presenter;
                    if (presenter != null) {
                        PresenterCallback presenterCallback = presenter.dialog;
                        if (presenterCallback != null) {
                            presenterCallback.detach(presenter);
                        }
                    }
                    View view = activityHolder.view;
                    // The screen is attached only while the view has a window token; otherwise the
                    // holder just loses its pending show.
                    if (view != null && view.getWindowToken() != null) {
                        Screen screen = (Screen) target;
                        boolean ready = true;
                        // A ready screen is attached at once, and a screen with a pendingState is
                        // shown at 0,0 and then attached; with neither, holder.screen stays as it
                        // was.
                        if (!screen.isReady()) {
                            if (screen.pendingState == null) {
                                ready = false;
                            } else {
                                screen.show(0, 0, false, false);
                            }
                        }
                        if (ready) {
                            activityHolder.screen = screen;
                        }
                    }
                    // Cleared on every path through action 0, including when the view is detached.
                    activityHolder.pendingShow = null;
                    break;
                }
            case 1:
                {
                    ActivityCallbacks activityCallbacks = (ActivityCallbacks) target;
                    activityCallbacks.callback = argument;
                    break;
                }
            case 2:
                {
                    Application application = (Application) target;
                    application.unregisterActivityLifecycleCallbacks((ActivityCallbacks) argument);
                    break;
                }
            case 3:
                {
                    // recreate through whichever reflective method is available
                    try {
                        if (RecreateReflection.recreateMethod != null) {
                            // The primary method takes a fourth argument, a reason string, while
                            // the fallback takes only target, argument and FALSE.
                            RecreateReflection.recreateMethod.invoke(target, argument, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            RecreateReflection.fallbackMethod.invoke(target, argument, Boolean.FALSE);
                        }
                        return;
                    } catch (RuntimeException exception) {
                        // Only a plain RuntimeException, not a subclass, whose message starts with
                        // "Unable to stop" is rethrown; every other failure is swallowed and run
                        // returns.
                        if (exception.getClass() == RuntimeException.class && exception.getMessage() != null && exception.getMessage().startsWith("Unable to stop")) {
                            throw exception;
                        }
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
            case 4:
                {
                    String url = (String) target;
                    String[] headers = (String[]) argument;
                    // Passes "GET" as the method along with a zero-length body array.
                    LogProducerHttpTool.android_http_post(url, "GET", headers, new byte[0]);
                    break;
                }
            case 5:
                {
                    Collector collector = (Collector) target;
                    Item item = (Item) argument;
                    ((CollectorImpl) collector).collect(item);
                    break;
                }
            default:
                {
                    Continuation continuation = (Continuation) target;
                    Exception exception = (Exception) argument;
                    // The exception is wrapped as a failure result before resumeWith, so the
                    // continuation resumes by failing.
                    Preconditions.checkContinuation(continuation).resumeWith(AppUtils.failure(exception));
                    break;
                }
        }
    }

    /**
     * Builds an action 0 runnable, storing the holder as the argument and the screen as the
     * target.
     */
    public ActionRunnable(ActivityHolder activityHolder, Screen screen) {
        this.action = 0;
        this.argument = activityHolder;
        this.target = screen;
    }
}
