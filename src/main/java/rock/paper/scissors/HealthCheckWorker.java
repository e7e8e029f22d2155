package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.solvoza.mod.core.statistics.SlsLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves many roles: each interface method switches on taskType, and a type outside a
 * method's listed cases takes that method's default branch.
 */
public final class HealthCheckWorker implements ResultCallback, ResultHandler, ErrorHandler, LogProducerCallback, LogProducerClient.IAddLogInterceptor, TaskCallback, StepCallback, Transformer {
    public final int taskType;

    /** Set once the launch has set up the health check; see LaunchCoroutine. */
    public static boolean started;

    public static final HealthWorkerState worker = new HealthWorkerState();

    public HealthCheckWorker(int taskType) {
        this.taskType = taskType;
    }

    public static void checkMessageNotNull(String message) {
        SharedConfig config = ConfigHolder.config;
        Preconditions.requireNotNull(message, "message");
    }

    @Override
    public final void handleResult(Object o) {
        int taskType = this.taskType;
        String str2 = "是";
        switch (taskType) {
            case 1:
                Long scheduledCountdown = (Long) o;
                return;
            case 4:
                Boolean returnHealthy4 = (Boolean) o;
                android.util.Log.i("HealthCheckWorker", "本地检查是否处于健康时间段结果: ".concat(returnHealthy4.booleanValue() ? "是" : "否"));
                return;
            case 7:
                HealthState result10 = (HealthState) o;
                return;
            case 9:
                HealthState fastResultWrapper = (HealthState) o;
                return;
            case 12:
                Boolean returnHealthy5 = (Boolean) o;
                android.util.Log.i("HealthCheckWorker", "在线检查是否处于健康时间段结果: ".concat(returnHealthy5.booleanValue() ? "是" : "否"));
                return;
            default:
                // Every taskType not listed above ends up here, so the value must be a JsonMapper
                // or the cast throws ClassCastException; it then replaces the shared static
                // EventBus.jsonMapper.
                JsonMapper result0 = (JsonMapper) o;
                EventBus.jsonMapper = result0;
                return;
        }
    }

    @Override
    public final Object transform(Object o) throws IOException, JSONException {
        switch (this.taskType) {
            case 17:
                JSONObject map17 = (JSONObject) o;
                return JsonMapper.map(map17);
            case 18:
                JSONObject map18 = (JSONObject) o;
                return JsonMapper.map(map18);
            case 21:
                HealthState result = (HealthState) o;
                return new StatusResult(CheckSource.FAST_SYNC, result);
            case 25:
                RawResponse content24 = (RawResponse)o;
                // A body without a "minor" key counts as ADULT, so only an explicit true yields
                // MINOR.
                return new JSONObject(content24.getBody()).optBoolean("minor", false) ? HealthState.MINOR : HealthState.ADULT;
            case 26:
                HealthState fastResultWrapper = (HealthState)o;
                return new StatusResult(CheckSource.NETWORK, fastResultWrapper);
            case 27:
                RawResponse content27 = (RawResponse) o;
                // A missing "is_healthy_time" key gives false.
                return new JSONObject(content27.getBody()).optBoolean("is_healthy_time", false);
            case 28:
                RawResponse content28 = (RawResponse)o;
                return content28.getBody();
            default:
                // The default branch expects a String; invalid JSON throws JSONException to the
                // caller.
                JSONObject jsonObject = new JSONObject((String) o);
                return jsonObject;
        }
    }

    @Override
    public final Task createTask(Object o) {
        int timeout;
        switch (this.taskType) {
            case 19:
                Boolean execute19 = (Boolean) o;
                timeout = Constants.timeout;
                HttpRequest request = new HttpRequest();
                request.url = "https://open-api.example/v1d0/time?version=1.0";
                request.method = 1;
                // Both timeouts are in milliseconds, so connect and read are each capped at 3
                // seconds.
                request.connectTimeout = Constants.timeout;
                request.readTimeout = Constants.timeout;
                final HttpCall withRetry = EventBus.newCall(request);
                final ChainStep step19 = new ChainStep(1);
                final MappedSource chainedTask = new MappedSource(withRetry, step19);
                Task base19 = chainedTask;
                // Let every registered step wrap the request task and the fallback task
                for (TaskStep step : (ArrayList<TaskStep>) StepRegistry.steps) {
                    base19 = step.wrap(base19);
                }
                // The fallback starts from an empty task and goes through apply rather than wrap,
                // so the steps shape it separately from the request chain.
                Task fallback = new EmptyTask();
                for (TaskStep step : (ArrayList<TaskStep>) StepRegistry.steps) {
                    fallback = step.apply(fallback);
                }
                final Task fallbackTask = (Task) fallback;
                final HttpCall withFallback = base19.toCall(fallbackTask);
                final ChainStep step20 = new ChainStep(2);
                return new MappedSource(withFallback, step20);
            default:
                Task execute20 = new ResultWrapper(3, (JsonMapper) o);
                return execute20;
        }
    }

    @Override
    public final void onBeforeLogAdded(Log log) {
        SlsLog slsLog = SlsLog.instance;
        String.valueOf(log.getContent());
    }

    @Override
    public final void onCall(int i, String str, String str2, int i2, int i3) {
        SlsLog slsLog = SlsLog.instance;
        LogProducerResult result = LogProducerResult.fromInt(i);
    }

    @Override
    public final Task mapException(Throwable e) throws Throwable {
        String code;
        switch (this.taskType) {
            case 20:
                // Only ResponseException carries a body to parse; anything else is rethrown
                // unchanged.
                if (!(e instanceof ResponseException)) {
                    throw e;
                }
                InputStream inputStream = ((ResponseException)e).inputStream;
                InputStreamReader streamReader = new InputStreamReader(inputStream);
                // Closing the reader also closes the response stream. readLine drops line breaks,
                // so the lines are joined without them.
                try (BufferedReader reader = new BufferedReader(streamReader)) {
                    String line;
                    StringBuilder str = new StringBuilder();
                    while ((line = reader.readLine()) != null) {
                        str.append(line);
                    }
                    code = str.toString();
                }

                JSONObject obj = new JSONObject(code);
                int localCode = ApiException.apiCode;
                // Missing fields become empty strings rather than failing.
                String code2 = obj.optString("code", "");
                String toast = obj.optString("toast", "");
                // This case never returns a task; it always ends in an exception.
                throw new ApiException(code2, toast);

            default:
                // Any other Throwable maps to HealthState.NULL, so the error becomes a result
                // instead of propagating.
                HealthState message = e instanceof HaloNotInstalledException ? HealthState.HALO_NOT_INSTALL : e instanceof HaloNotSupportedException ? HealthState.HALO_NOT_SUPPORTED : HealthState.NULL;
                Task result = new ResultWrapper(0, message);
                return result;

        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
        switch (this.taskType) {
            case 6:
                Throwable throwable6 = e;
                throwable6.getMessage();
                return;
            default:
                return;
        }
    }
}
