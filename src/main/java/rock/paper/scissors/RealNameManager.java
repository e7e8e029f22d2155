/*
 * Opens the certification dialog and wires it to a CertificationVerifier that points back here.
 * The verifier reports each request's end through onCertified or onCertificationFailed. Both
 * callbacks clear tasks[1], so a null slot means no request is running.
 */
package rock.paper.scissors;

import android.content.Context;

/** Opens the certification dialog and keeps what its requests come back with. */
public final class RealNameManager {
    public boolean enabled = true;
    public final Context context;
    /** Slot 1 holds the running certification request. */
    public final Cancelable[] tasks = new Cancelable[2];
    public CertificationDialog dialog;
    /** The last certification's result, null until one comes back. */
    public StatusResult result;

    /** context is the Activity the dialog shows on. */
    public RealNameManager(Context context) {
        this.context = context;
    }

    public CertificationDialog showDialog() {
        dialog = new CertificationDialog(context);
        // The verifier gets this manager so it can report back through the two callbacks below.
        dialog.verifier = new CertificationVerifier(this, 5);
        dialog.show();
        return dialog;
    }

    public void onCertified(StatusResult result) {
        // Clears the request slot before storing the result; CertificationTest waits for result to
        // turn non-null.
        tasks[1] = null;
        this.result = result;
        // dialog must already have been set by showDialog.
        dialog.dismiss();
    }

    /** The dialog stays open for another try; an API error's toast is shown by ContextAction. */
    public void onCertificationFailed(Throwable e) {
        // Only the slot is cleared, so a later submit can start a new request.
        tasks[1] = null;
    }
}
