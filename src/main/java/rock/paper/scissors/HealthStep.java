/*
 * Supplies three stages to the health pipeline. The start passes through unchanged, the request is
 * wrapped the same way HttpClient.execute wraps its own, and the fallback is watched so that its
 * failure triggers a check against local time. Equality by worker lets a launch register only one
 * step per worker.
 */
package rock.paper.scissors;

import java.util.Calendar;

/**
 * The health worker's step: the request's error answers become ApiException, and when the request
 * fails the check is made on the device's own clock and logged.
 */
public final class HealthStep implements TaskStep, ErrorHandler {
    public final HealthWorkerState worker;

    public HealthStep(HealthWorkerState worker) {
        this.worker = worker;
    }

    /** The check starts as it is. */
    @Override
    public Task transform(Task task) {
        return task;
    }

    @Override
    public Task wrap(Task task) {
        return new TransformedSource(task, new HealthCheckWorker(20), 2);
    }

    @Override
    public Task apply(Task fallback) {
        return new SideEffectSource(fallback, this);
    }

    /** The fallback has no value of its own; the local check runs in its place. */
    @Override
    public void onError(Throwable e) {
        // Worked case: Saturday 20:45 passes true, while Saturday 21:00 or Thursday 20:15 pass
        // false. Calendar.getInstance uses the device's own time zone.
        new HealthCheckWorker(4).handleResult(isHealthyTime(Calendar.getInstance()));
    }

    /** One step a worker, so the launch registers it once; see LaunchCoroutine. */
    @Override
    public boolean equals(Object o) {
        return o instanceof HealthStep && ((HealthStep) o).worker == worker;
    }

    @Override
    public int hashCode() {
        return worker.hashCode();
    }

    /** Minors may play from Friday to Sunday, 20:00 to 21:00. */
    public static boolean isHealthyTime(Calendar now) {
        int day = now.get(Calendar.DAY_OF_WEEK);
        boolean weekend = day == Calendar.FRIDAY || day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        return weekend && now.get(Calendar.HOUR_OF_DAY) == 20;
    }
}
