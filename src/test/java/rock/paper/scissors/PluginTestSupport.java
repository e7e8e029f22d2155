/*
 * Helpers shared by the tests. startPlugin builds an Activity and calls PluginModelLauncher.start
 * with folders under its plugin dir. apiServer points HttpClient at a fresh local server through a
 * system property. idle and await run the main looper. Tests open the server before startPlugin,
 * since the start's requests use that property, and then await conditions that background work
 * sets.
 */
package rock.paper.scissors;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/** What the tests share: the host's part of a start, and waiting for the plug-in's background work. */
final class PluginTestSupport {
    /** Plays the host: an Activity and the plug-in's folders, then the plug-in's start. */
    static Activity startPlugin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File root = activity.getDir("plugin", 0);
        // started is static; clearing it lets each test start the plug-in again in the same JVM.
        HealthCheckWorker.started = false;
        new PluginModelLauncher().start(activity, new File(root, "dir"), new File(root, "plugin.apk"), new File(root, "unzip"));
        idle();
        return activity;
    }

    static ApiServer apiServer() throws Exception {
        ApiServer server = new ApiServer();
        // Set before the start so the plug-in's requests reach this server; the caller closes it
        // with try-with-resources.
        System.setProperty(HttpClient.API_BASE_PROPERTY, server.baseUrl());
        return server;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round checks the condition, then the deadline, then runs pending main-looper work
        // and sleeps 20 ms, so work posted from other threads gets picked up.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
        }
    }

    /** The logs the stand-in client kept with this event name. */
    static long count(LogProducerClient client, String event, String key, String value) {
        return client.logs.stream().map(Log::getContent)
                .filter(c -> event.equals(c.get("event")) && (key == null || value.equals(c.get(key)))).count();
    }
}
