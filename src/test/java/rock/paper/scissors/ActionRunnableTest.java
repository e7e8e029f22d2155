/*
 * Robolectric tests of ActionRunnable. Each test builds it with an action code and arguments and
 * checks the effect after a synchronous run. The first test covers screen hand-over with and
 * without an attached view. Others cover codes 1 and 2 (install and unregister lifecycle
 * callbacks), code 4 (an HTTP GET with headers) and code 9 (resuming a continuation with a
 * failure).
 */
package rock.paper.scissors;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    @Test
    public void screenIsStoredOnlyForAnAttachedView() {
        // setup() takes the Activity through create, start and resume, so views set as content are
        // attached.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        var detached = new ArrayList<Presenter>();
        var holder = new ActivityHolder();
        holder.presenter = new Presenter();
        // A method reference becomes the PresenterCallback, recording each presenter handed to
        // detach.
        holder.presenter.dialog = detached::add;
        holder.view = new View(activity);
        // Attaching the view is what makes the runnable store the screen.
        activity.setContentView(holder.view);
        holder.pendingShow = () -> { };
        var screen = new Screen();
        screen.pendingState = "state";

        new ActionRunnable(holder, screen).run();
        // The old presenter's dialog is told to detach exactly once.
        assertEquals(List.of(holder.presenter), detached);
        assertSame(screen, holder.screen);
        assertTrue(screen.isReady());
        // The pending show is consumed by the run.
        assertNull(holder.pendingShow);

        // This view is never added to a window.
        var unattached = new ActivityHolder();
        unattached.view = new View(activity);
        unattached.pendingShow = () -> { };
        new ActionRunnable(unattached, new Screen()).run();
        // Without an attached view no screen is stored, yet the pending show is still cleared
        // below.
        assertNull(unattached.screen);
        assertNull(unattached.pendingShow);
    }

    @Test
    public void callbackIsSetThenUnregistered() {
        Application app = RuntimeEnvironment.getApplication();
        var created = new ArrayList<Activity>();
        var callbacks = new ActivityCallbacks();
        app.registerActivityLifecycleCallbacks(callbacks);
        // Code 1 gives the registered callbacks a delegate, so later activity creations reach the
        // anonymous subclass.
        new ActionRunnable(callbacks, 1, new ActivityCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                created.add(activity);
            }
        }).run();
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        assertEquals(List.of(first), created);

        // Code 2 unregisters the callbacks from the Application, so the next creation is not
        // forwarded and the list keeps one entry.
        new ActionRunnable(app, 2, callbacks).run();
        Robolectric.buildActivity(Activity.class).create();
        assertEquals(List.of(first), created);
    }

    @Test
    public void getReachesTheServer() throws Exception {
        // Port 0 lets the system pick a free port, read back from getAddress.
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        var seen = new ArrayList<String>();
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Test"));
            // A 204 status with length -1 sends no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        // Code 4 sends a GET with the header pairs given as a flat name/value array. run returns
        // after the request, so the check can follow server.stop.
        new ActionRunnable("http://127.0.0.1:" + server.getAddress().getPort() + "/log", 4, new String[] {"X-Test", "1"}).run();
        server.stop(0);
        assertEquals(List.of("GET 1"), seen);
    }

    @Test
    public void otherActionsResumeWithTheFailure() {
        var exception = new Exception("boom");
        var result = new Object[1];
        // A bare Continuation that stores whatever resumeWith receives.
        new ActionRunnable(new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                result[0] = value;
            }
        }, 9, exception).run();
        // throwOnFailure rethrows the exact failure stored by code 9, proving it is passed through
        // unchanged.
        assertSame(exception, assertThrows(Exception.class, () -> ResultKt.throwOnFailure(result[0])));
    }
}
