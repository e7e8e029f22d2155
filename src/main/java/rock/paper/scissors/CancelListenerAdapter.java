/*
 * Logs the cancelled dialog's simple class name under the FullScreenDialog tag, using the dialog
 * given at construction rather than the one the callback receives.
 */
package rock.paper.scissors;

import android.content.DialogInterface;
import android.util.Log;

/**
 * The dialog's own cancel listener: records that the dialog was cancelled.
 */
public final class CancelListenerAdapter implements DialogInterface.OnCancelListener {
    private final FullScreenDialog dialog;

    public CancelListenerAdapter(FullScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface ignored) {
        Log.i("FullScreenDialog", "cancelled " + dialog.getClass().getSimpleName());
    }
}
