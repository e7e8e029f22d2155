/*
 * Starts the plug-in against the local API server and checks what its launch leaves behind: the
 * enabled menu config, the launch and config logs, a 32-character device uuid, and one online_time
 * log per checkpoint over ten simulated minutes. A second test points the config name at a
 * malformed file and expects a toast and a disabled report. The shared config name is reset after
 * each test.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rock.paper.scissors.PluginTestSupport.count;

import android.os.Looper;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.solvoza.mod.core.moduiconfig.ModUiConfigRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @After
    public void reset() {
        // The config name lives on a singleton, so without this the malformed name would carry
        // into later tests.
        PluginConfig.INSTANCE.getModUiConfigName().setValue("ModUiConfig.json");
    }

    @Test
    public void launchLoadsTheMenuAndSendsItsLogs() throws Exception {
        try (standin.ApiServer ignored = PluginTestSupport.apiServer()) {
            PluginTestSupport.startPlugin();
            LogProducerClient client = HealthCheckWorker.worker.client;
            assertTrue(ModUiConfigRepository.INSTANCE.getConfig().getValue().getEnabled());
            assertEquals(1, count(client, "game_launch", "platform", "android"));
            assertEquals(1, count(client, "mod_ui_config", "enabled", "true"));
            assertEquals(32, HealthCheckWorker.worker.device.uuid.length());
            // idleFor moves the simulated clock forward so the delayed online_time posts run; the
            // server stays open meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));
            for (String seconds : new String[]{"0", "5", "30", "60", "300", "600"}) {
                // Each checkpoint must be logged exactly once; the seconds value doubles as the
                // assertion message, so a failure names the checkpoint.
                assertEquals(seconds, 1, count(client, "online_time", "online_time", seconds));
            }
        }
    }

    @Test
    public void malformedConfigShowsItsToastAndReportsDisabled() throws Exception {
        PluginConfig.INSTANCE.getModUiConfigName().setValue("malformed.json");
        try (standin.ApiServer ignored = PluginTestSupport.apiServer()) {
            PluginTestSupport.startPlugin();
        }
        assertEquals("native ModUiConfig.json is malformed.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(HealthCheckWorker.worker.client, "mod_ui_config", "enabled", "false"));
    }
}
