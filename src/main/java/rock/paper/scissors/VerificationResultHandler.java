/*
 * Turns the outcome of a verification into analytics logs sent through the context's reporter.
 * onResult maps HealthState.ADULT or MINOR to a real_name label and sends a result log, using the
 * regular popup event when mode is 0 and the fast-verification events otherwise. onError logs
 * certain ApiException cases the same way; other results and errors send nothing.
 */
package rock.paper.scissors;

import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;

import java.util.Objects;

public final class VerificationResultHandler implements ResultHandler, ErrorHandler{

    /**
     * 0 selects the regular verification events; every other value selects the fast-verification
     * ones.
     */
    public final int mode;
    public final ReportContext context;



    @Override
    public final void onResult(Object result) {
        String realName;
        switch (mode){
            case 0:
            {
                if (result == HealthState.ADULT) {
                    realName = "成年人";
                } else if (result == HealthState.MINOR) {
                    realName = "未成年人";
                } else {
                    // Results other than ADULT or MINOR are ignored without logging.
                    return;
                }
                Reporter reporter = context.reporter;
                Log log = reporter.createLog("result_verification_popup");
                log.putContent("real_name", realName);
                reporter.send(log);
            }
            break;
            default: {
                if (result == HealthState.ADULT) {
                    Reporter reporter = context.reporter;
                    Log log = reporter.createLog("result_fast_verification_popup");
                    log.putContent("real_name", "成年人");
                    reporter.send(log);
                    // Only an adult fast result also sends the success toast event, as a second
                    // log with no content.
                    reporter.send(reporter.createLog("success_fast_verification_toast"));
                } else if (result == HealthState.MINOR) {
                    Reporter reporter = context.reporter;
                    Log log = reporter.createLog("result_fast_verification_popup");
                    log.putContent("real_name", "未成年人");
                    reporter.send(log);
                }
            }
            break;
        }
    }


    public VerificationResultHandler(ReportContext context,int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onError(Throwable err) {
        if (err instanceof ApiException e) {
            String realName;
            // Objects.equals tolerates a null code, which just falls through to the message check.
            if (Objects.equals(e.code, "400001")) {
                realName = "认证中";
            } else if (Objects.equals(e.code, "400003")) {
                realName = "系统繁忙";
            } else if (TextUtils.isEmpty(e.msg)) {
                realName = "失败";
            } else {
                return;
            }
            Reporter reporter = context.reporter;
            // Errors always use the regular result event, whatever mode is.
            Log log = reporter.createLog("result_verification_popup");
            log.putContent("real_name", realName);
            reporter.send(log);
        }
    }
}
