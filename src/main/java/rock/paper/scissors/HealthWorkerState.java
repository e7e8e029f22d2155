/*
 * Plain public fields with no locking, filled in by the launch; HealthStep compares these holders
 * by identity.
 */
package rock.paper.scissors;

import android.app.Application;

import com.aliyun.sls.android.producer.LogProducerClient;

import java.util.ArrayList;

/**
 * What the launch sets up once for the health check: see HealthCheckWorker.worker.
 */
public final class HealthWorkerState {
    public Application target;
    public Device device;
    public LogProducerClient client;
    public final ArrayList<Item> items = new ArrayList<>();
}
