/*
 * Logs one line under the FullScreenDialog tag each time the wrapped dialog is dismissed.
 */
package rock.paper.scissors;

import android.content.DialogInterface;
import android.util.Log;

/**
 * The dialog's own dismiss listener: records that the dialog went away.
 */
public final class DismissListenerAdapter implements DialogInterface.OnDismissListener {
    private final FullScreenDialog dialog;

    public DismissListenerAdapter(FullScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface ignored) {
        // getSimpleName gives the runtime subclass's short name, so each dialog type can be told
        // apart in the log.
        Log.i("FullScreenDialog", "dismissed " + dialog.getClass().getSimpleName());
    }
}
