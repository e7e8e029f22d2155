/*
 * Checks how DeferredLayout.runOrDefer hands a DeferrableView's pending action to the main looper.
 * With deferral on, the action is posted and runs on the next idle. With deferral off, the view is
 * marked for layout and the action runs when that layout happens. Each test gets an attached,
 * sized view from shownView and counts runs in a shared counter, and the static switch is restored
 * after each test.
 */
package rock.paper.scissors;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DeferredLayoutTest {
    /**
     * Counts how often the pending action ran; it starts at zero in every test because JUnit
     * builds a new instance per test.
     */
    private final AtomicInteger runs = new AtomicInteger();

    private DeferrableView shownView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        var view = new DeferrableView(activity);
        view.pendingAction = runs::incrementAndGet;
        activity.setContentView(view);
        // Idling lets the first layout pass finish, so the view is attached and sized before a
        // test acts on it.
        idle();
        return view;
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restore() {
        // deferEnabled is static, so a test that turns it off would leak into later tests in the
        // same JVM without this.
        DeferrableView.deferEnabled = true;
    }

    @Test
    public void attachedSizedViewGetsTheActionPosted() {
        var view = shownView();
        assertTrue(view.windowAttached && view.hasSize);
        new DeferredLayout(view).runOrDefer();
        // Still zero right after runOrDefer, so the action was posted rather than run inline.
        assertEquals(0, runs.get());
        idle();
        assertEquals(1, runs.get());
        assertFalse(view.needsLayout);
    }

    @Test
    public void withDeferralOffTheNextLayoutRunsIt() {
        var view = shownView();
        DeferrableView.deferEnabled = false;
        new DeferredLayout(view).runOrDefer();
        assertTrue(view.needsLayout && view.isLayoutRequested());
        idle();
        assertEquals(1, runs.get());
        assertFalse(view.needsLayout);
    }
}
