/*
 * Builds SLS log records tagged with an event name and sends them through SlsLog.instance. Sending
 * only happens when the reporter was made enabled.
 */
package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;
import com.solvoza.mod.core.statistics.SlsLog;

/**
 * Makes named event logs and sends them through SlsLog while enabled.
 */
public final class Reporter {
    public final boolean enabled;

    public Reporter(boolean enabled) {
        this.enabled = enabled;
    }

    public Log createLog(String name) {
        Log log = new Log();
        // Every log carries its name under the "event" key, the field CertificationTest counts by.
        log.putContent("event", name);
        return log;
    }

    public void send(Log log) {
        // A disabled reporter still builds logs but drops them here.
        if (enabled) {
            SlsLog.instance.send(log, false, true);
        }
    }
}
