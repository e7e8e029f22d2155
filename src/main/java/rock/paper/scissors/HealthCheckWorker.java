/*
 * Turns health-check task results, responses and errors into health states, booleans, JSON mappers
 * or API errors, with one object serving as whichever callback its task type code selects. Each
 * callback method branches on taskType, so transform, createTask, mapException and handleResult
 * act differently per code and fall to a default branch for unlisted codes. The static started
 * flag and the shared worker state are visible to all instances, and one handleResult branch
 * writes EventBus.jsonMapper.
 */
package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class HealthCheckWorker implements ResultCallback, ResultHandler, ErrorHandler, LogProducerCallback, LogProducerClient.IAddLogInterceptor, TaskCallback, StepCallback, Transformer {
    public final int taskType;

    /** Set once the launch has set up the health check; see LaunchCoroutine. */
    public static boolean started;

    /**
     * Held in a static field, so every HealthCheckWorker shares this one HealthWorkerState.
     */
    public static final HealthWorkerState worker = new HealthWorkerState();

    public HealthCheckWorker(int taskType) {
        this.taskType = taskType;
    }

    public static void checkMessageNotNull(String message) {
        Preconditions.requireNotNull(message, "message");
    }

    @Override
    public final void handleResult(Object o) {
        // Codes 1, 7 and 9 drop the result; any unlisted code stores it as the global JsonMapper,
        // so o must then be a JsonMapper or the cast throws ClassCastException.
        switch (taskType) {
            case 1:
                return;
            case 4:
                // The cast and unboxing need a non-null Boolean; null throws NullPointerException.
                android.util.Log.i("HealthCheckWorker", "本地检查是否处于健康时间段结果: ".concat((Boolean) o ? "是" : "否"));
                return;
            case 7:
            case 9:
                return;
            case 12:
                android.util.Log.i("HealthCheckWorker", "在线检查是否处于健康时间段结果: ".concat((Boolean) o ? "是" : "否"));
                return;
            default:
                EventBus.jsonMapper = (JsonMapper) o;
                return;
        }
    }

    @Override
    public final Object transform(Object o) throws IOException, JSONException {
        // The default branch expects a JSON string, and malformed text throws JSONException.
        switch (this.taskType) {
            case 17:
            case 18:
                return JsonMapper.map((JSONObject) o);
            case 21:
                return new StatusResult(CheckSource.FAST_SYNC, (HealthState) o);
            case 25:
                // A missing or non-boolean "minor" counts as false, so a body of {} gives ADULT
                // while {"minor":true} gives MINOR.
                return new JSONObject(((RawResponse) o).getBody()).optBoolean("minor", false) ? HealthState.MINOR : HealthState.ADULT;
            case 26:
                return new StatusResult(CheckSource.NETWORK, (HealthState) o);
            case 27:
                // A missing or non-boolean is_healthy_time field yields false.
                return new JSONObject(((RawResponse) o).getBody()).optBoolean("is_healthy_time", false);
            case 28:
                return ((RawResponse) o).getBody();
            default:
                return new JSONObject((String) o);
        }
    }

    @Override
    public final Task createTask(Object o) {
        switch (this.taskType) {
            case 19:
                HttpRequest request = new HttpRequest();
                request.url = "https://open-api.example/v1d0/time?version=1.0";
                request.method = 1;
                request.connectTimeout = Constants.timeout;
                request.readTimeout = Constants.timeout;
                // The raw call is first mapped through ChainStep(1), and every registered step
                // then wraps the result.
                Task requestTask = new MappedSource(EventBus.newCall(request), new ChainStep(1));
                // Let every registered step wrap the request task and the fallback task
                for (TaskStep step : StepRegistry.steps) {
                    requestTask = step.wrap(requestTask);
                }
                // The fallback starts as an empty task and passes through each step's apply in
                // registry order; toCall then joins it with the wrapped request before
                // ChainStep(2) maps the outcome.
                Task fallback = new EmptyTask();
                for (TaskStep step : StepRegistry.steps) {
                    fallback = step.apply(fallback);
                }
                return new MappedSource(requestTask.toCall(fallback), new ChainStep(2));
            default:
                return new ResultWrapper(3, (JsonMapper) o);
        }
    }

    @Override
    public final void onBeforeLogAdded(Log log) {
        String.valueOf(log.getContent());
    }

    @Override
    public final void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
        LogProducerResult.fromInt(resultCode);
    }

    @Override
    public final Task mapException(Throwable e) throws Throwable {
        switch (this.taskType) {
            case 20:
                // Only ResponseException carries an error body; any other throwable is rethrown
                // unchanged.
                if (!(e instanceof ResponseException)) {
                    throw e;
                }
                String body;
                // The stream is closed by try-with-resources, and lines are joined without
                // separators, so newlines in the body are lost.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(((ResponseException) e).inputStream))) {
                    String line;
                    StringBuilder builder = new StringBuilder();
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    body = builder.toString();
                }

                // A body that is not JSON throws JSONException rather than ApiException, and a
                // missing code or toast becomes an empty string.
                JSONObject obj = new JSONObject(body);
                String code = obj.optString("code", "");
                String toast = obj.optString("toast", "");
                throw new ApiException(code, toast);

            default:
                // The failure becomes a normal result wrapped with code 0, so callers receive
                // HALO_NOT_INSTALL, HALO_NOT_SUPPORTED or NULL instead of an error.
                HealthState state = e instanceof HaloNotInstalledException ? HealthState.HALO_NOT_INSTALL : e instanceof HaloNotSupportedException ? HealthState.HALO_NOT_SUPPORTED : HealthState.NULL;
                return new ResultWrapper(0, state);

        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
        switch (this.taskType) {
            case 6:
                e.getMessage();
                return;
            default:
                return;
        }
    }
}
