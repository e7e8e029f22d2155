/*
 * Runs a source on a shared pool of daemon threads and posts its value or error to the main thread
 * through MainThreadHolder.handler. Work starts as soon as the object is constructed. cancel sets
 * a flag that the main-thread delivery checks, so a cancelled chain never calls back, and it also
 * interrupts the worker.
 */
package rock.paper.scissors;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A running chain: the source is worked out on a background thread and its value or error is
 * handed over on the main thread, unless cancelled first.
 */
public final class Subscription implements Cancelable {
    /**
     * The cached pool creates threads as needed and reuses idle ones. Daemon threads do not keep
     * the process alive.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "plugin-task");
        thread.setDaemon(true);
        return thread;
    });

    private volatile boolean cancelled;
    private final Future<?> future;

    public Subscription(AsyncSource source, ResultCallback onResult, ErrorHandler onError) {
        // Submitted from the constructor, so the source is already running when subscribe returns.
        future = executor.submit(() -> {
            Runnable delivery;
            try {
                Object value = source.call();
                delivery = () -> onResult.handleResult(value);
            } catch (Throwable e) {
                // Every failure is logged before it is handed to onError.
                Log.w("Subscription", "chain failed", e);
                delivery = () -> onError.onError(e);
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            Runnable deliver = delivery;
            MainThreadHolder.handler.post(() -> {
                // Checked on the main thread just before delivery. A cancel made before the posted
                // runnable runs suppresses the callback, and volatile makes a cancel from any
                // thread visible here.
                if (!cancelled) {
                    deliver.run();
                }
            });
        });
    }

    @Override
    public void cancel() {
        cancelled = true;
        // The true argument interrupts a running source. A source that ignores interrupts keeps
        // running, but its outcome is still dropped by the flag.
        future.cancel(true);
    }
}
