/*
 * Pairs a certification's context, name and id with a reporter built over Analytics.tracker.
 * Errors are reported and then rethrown unchanged, so the chain still fails. Results are reported
 * and never transformed.
 */
package rock.paper.scissors;

import android.content.Context;

/**
 * Reports a certification's outcome through VerificationResultHandler: an error as the chain's
 * error step sees it (then lets it go on), the state as a side effect.
 */
public final class CertificationHandler implements StepCallback, ResultHandler {
    public final Context context;
    public final String name;
    public final String id;
    /**
     * One report handler per instance, made from the tracker as it stands at construction.
     */
    private final VerificationResultHandler report = new VerificationResultHandler(new ReportContext(Analytics.tracker), 0);

    public CertificationHandler(Context context, String name, String id) {
        this.context = context;
        this.name = name;
        this.id = id;
    }

    @Override
    public Task mapException(Throwable e) throws Throwable {
        report.onError(e);
        throw e;
    }

    @Override
    public void onResult(Object result) {
        report.onResult(result);
    }
}
