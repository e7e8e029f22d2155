/*
 * Exercises HealthCheckWorker along the launch path and directly. A full plug-in start against the
 * local API server must leave the health-time answer in EventBus.jsonMapper and log the online
 * result. A chain run after the server is closed must end in the error callback with
 * ConnectException after logging the local result. The remaining tests call transform and
 * mapException directly to pin down defaults for missing keys, how error bodies become
 * ApiException, and which exceptions turn into HealthState values.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HealthCheckTest {
    private static boolean logged(String text) {
        // Matches on the start of the message, so a log that appends the result after this prefix
        // still counts.
        return ShadowLog.getLogsForTag("HealthCheckWorker").stream().anyMatch(l -> l.msg.startsWith(text));
    }

    @Test
    public void launchCheckBringsTheAnswerToTheResultCase() throws Exception {
        // Cleared first, so the await below passes only once this start has set a new mapper.
        EventBus.jsonMapper = null;
        try (standin.ApiServer ignored = PluginTestSupport.apiServer()) {
            PluginTestSupport.startPlugin();
            PluginTestSupport.await(() -> EventBus.jsonMapper != null);
        }
        assertTrue(EventBus.jsonMapper.json.has("is_healthy_time"));
        assertTrue(logged("在线检查是否处于健康时间段结果"));
    }

    @Test
    public void stoppedServerEndsInTheErrorCallbackAfterTheLocalCheck() throws Exception {
        try (standin.ApiServer ignored = PluginTestSupport.apiServer()) {
            PluginTestSupport.startPlugin();
        }
        AtomicReference<Throwable> error = new AtomicReference<>();
        // error::set records whatever the chain passes to its error callback; await then polls
        // until it is set or ten seconds pass.
        new TaskCallbackChain(new InitialTask(), new HealthCheckWorker(19)).run(new HealthCheckWorker(0), error::set);
        PluginTestSupport.await(() -> error.get() != null);
        assertTrue(error.get() instanceof ConnectException);
        assertTrue(logged("本地检查是否处于健康时间段结果"));
    }

    @Test
    public void answersWithoutTheirKeysTakeTheDefaults() throws Exception {
        // An empty JSON object gives ADULT for id 25 but FALSE for id 27, so each id has its own
        // default when a key is absent; adding minor true turns the id 25 answer into MINOR.
        assertSame(HealthState.ADULT, new HealthCheckWorker(25).transform(new RawResponse(200, "{}")));
        assertSame(HealthState.MINOR, new HealthCheckWorker(25).transform(new RawResponse(200, "{\"minor\":true}")));
        assertEquals(Boolean.FALSE, new HealthCheckWorker(27).transform(new RawResponse(200, "{}")));
    }

    @Test
    public void errorsMapToApiExceptionOrHealthState() throws Throwable {
        // The body is read from the stream handed to ResponseException; its code and toast fields
        // come back as ApiException's code and msg.
        byte[] body = "{\"code\":\"400003\",\"toast\":\"系统繁忙\"}".getBytes("UTF-8");
        try {
            new HealthCheckWorker(20).mapException(new ResponseException(400, new ByteArrayInputStream(body)));
            fail();
        } catch (ApiException e) {
            assertEquals("400003", e.code);
            assertEquals("系统繁忙", e.msg);
        }
        // An IOException that is not a ResponseException is rethrown unchanged, which the
        // assertSame below confirms.
        IOException other = new IOException("reset");
        try {
            new HealthCheckWorker(20).mapException(other);
            fail();
        } catch (IOException e) {
            assertSame(other, e);
        }
        // For id 0, mapException returns something callable instead of throwing: a HealthState for
        // each Halo failure, and NULL for any other exception.
        assertSame(HealthState.HALO_NOT_INSTALL, new HealthCheckWorker(0).mapException(new HaloNotInstalledException()).call());
        assertSame(HealthState.HALO_NOT_SUPPORTED, new HealthCheckWorker(0).mapException(new HaloNotSupportedException()).call());
        assertSame(HealthState.NULL, new HealthCheckWorker(0).mapException(other).call());
        // The same 20:30 on two consecutive days gives different answers, so isHealthyTime depends
        // on the day as well as the hour.
        assertFalse(HealthStep.isHealthyTime(new java.util.GregorianCalendar(2026, 11, 14, 20, 30)));
        assertTrue(HealthStep.isHealthyTime(new java.util.GregorianCalendar(2026, 11, 13, 20, 30)));
    }
}
