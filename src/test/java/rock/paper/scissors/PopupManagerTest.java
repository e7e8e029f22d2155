/*
 * Checks that PopupManager tracks popups from PluginEnv.popupEvent. Shown popups are added once
 * each, in order; filterByContext picks those on one PluginContext; and dismissAll closes them all
 * and empties the list. Popup is a minimal Dismissible whose dismiss marks it closed and emits it
 * again, which the manager takes as the popup having closed.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {
    static final class Popup extends Dismissible {
        boolean showing = true;

        Popup(Context context) {
            // hideHolder is the context that filterByContext compares against.
            hideHolder = context;
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        @Override
        public void dismiss() {
            showing = false;
            PluginEnv.popupEvent.tryEmit(this);
        }
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tracksShownPopupsFiltersByContextAndDismissesAll() {
        PopupManager manager = new PopupManager();
        // Idling after construction lets the manager start listening before any popup is emitted.
        idle();
        PluginContext first = new PluginContext(RuntimeEnvironment.getApplication());
        PluginContext second = new PluginContext(RuntimeEnvironment.getApplication());
        Popup a = new Popup(first);
        Popup b = new Popup(second);
        Popup c = new Popup(first);
        // a is emitted twice but appears once in the list, so a popup already tracked is not added
        // again.
        for (Popup popup : List.of(a, b, c, a)) {
            PluginEnv.popupEvent.tryEmit(popup);
        }
        idle();
        assertEquals(List.of(a, b, c), manager.popups);
        assertEquals(List.of(a, c), manager.filterByContext(first));

        PopupManager.dismissAll(manager);
        idle();
        assertFalse(a.showing || b.showing || c.showing);
        assertTrue(manager.popups.isEmpty());
    }
}
