/*
 * Drives ModUiConfigRepository with the menu loaded from ModUiConfig.json. Setting a config shows
 * it in the store, and a click emitted into the repository refreshes the menu, writes a log, or
 * starts a game save. One helper pushes a config and reads back what the store shows; the other
 * emits a click and reports whether a refresh was replayed. Each helper idles the main looper
 * before reading results.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rock.paper.scissors.PluginTestSupport.count;
import static rock.paper.scissors.PluginTestSupport.idle;

import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.solvoza.mod.core.moduiconfig.Item;
import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.ModUiConfigLoader;
import com.solvoza.mod.core.moduiconfig.ModUiConfigRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModUiConfigMenuTest {
    private final ModUiConfigRepository repo = ModUiConfigRepository.INSTANCE;
    /**
     * Loaded once per test instance; items keeps the file's order, which the assertions index
     * into.
     */
    private final ModUiConfig loaded = ((ModUiConfigResult) new ModUiConfigLoader().loadJson("ModUiConfig.json")).getConfig();
    private final List<Item> items = loaded.getMenu().getItems();

    private ModUiConfig show(ModUiConfig config) {
        repo.getConfig().setValue(config);
        idle();
        return repo.getStore().getConfigState().getValue();
    }

    private boolean refreshedBy(Item item) {
        // Clearing the replay cache first means any refresh seen afterwards came from this click
        // alone.
        repo.getRefreshes().resetReplayCache();
        repo.getClicks().tryEmit(item);
        idle();
        return !repo.getRefreshes().getReplayCache().isEmpty();
    }

    @Test
    public void shownConfigPlacesItemsAndDropsHiddenOrEmptyConfigs() {
        ModUiConfig shown = show(loaded);
        // the submenu item has position 0
        assertEquals(List.of(items.get(4), items.get(0), items.get(1), items.get(2), items.get(3)), shown.getMenu().getItems());
        // A config with the second flag set, and one with an empty item list, are both ignored:
        // the store still holds the earlier shown object.
        assertSame(shown, show(loaded.copy(true, true, loaded.getMenu(), loaded.getSubMenus())));
        assertSame(shown, show(loaded.copy(true, false, new ModUiConfig.Menu("Mod", List.of()), null)));
    }

    @Test
    public void clicksOfEachKind() throws Exception {
        PluginEnv.setContext(RuntimeEnvironment.getApplication());
        PluginEnv.INSTANCE.setPluginDir(PluginEnv.getContext().getDir("plugin", 0));
        // Installed as the worker's client, so count reads only the logs from this test's clicks.
        LogProducerClient client = new LogProducerClient(new LogProducerConfig("", "", "", "", ""));
        HealthCheckWorker.worker.client = client;
        show(loaded);
        // switch, button and seek bar refresh the menu and log; the submenu item only logs
        for (Item item : items.subList(0, 3)) {
            assertTrue(refreshedBy(item));
        }
        assertFalse(refreshedBy(items.get(4)));
        // The switch's click is logged once under its title with its value, and the submenu item's
        // click once as well.
        assertEquals(1, count(client, "无限金币", "value", "关闭"));
        assertEquals(1, count(client, "更多", "value", "更多功能"));
        // with the config disabled, only the button acts
        show(loaded.copy(false, false, loaded.getMenu(), loaded.getSubMenus()));
        assertFalse(refreshedBy(items.get(0)));
        assertTrue(refreshedBy(items.get(1)));
        assertFalse(refreshedBy(items.get(2)));

        ModUiConfig.GameSaveItem slot = (ModUiConfig.GameSaveItem) items.get(3);
        long start = SystemClock.elapsedRealtime();
        repo.getClicks().tryEmit(slot);
        idle();
        // The save is reported as started for this slot as soon as the click has been handled.
        assertEquals(new GameSaveStarted(slot), repo.getGameSave().getValue());
        PluginTestSupport.await(() -> {
            // Advancing the clock in 100 ms steps lets timed posts run while the save works off
            // the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return repo.getGameSave().getValue() instanceof GameSaveFinished;
        });
        assertEquals(new GameSaveFinished(slot, true), repo.getGameSave().getValue());
        // Robolectric's elapsedRealtime follows the simulated clock, so this shows the finished
        // state arrives no sooner than 1400 ms after the click.
        assertTrue(SystemClock.elapsedRealtime() - start >= 1400);
    }
}
