/*
 * Forwards the Dialog's show callback to FullScreenDialog.onShown.
 */
package rock.paper.scissors;

import android.content.DialogInterface;

/**
 * The dialog's own show listener. Dialog sends the show callback only on the first show, while
 * FullScreenDialog.show covers a re-show after hide(); together they fire onShown on every show.
 */
public final class ShowListenerAdapter implements DialogInterface.OnShowListener {
    private final FullScreenDialog dialog;

    public ShowListenerAdapter(FullScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface ignored) {
        // The DialogInterface argument is ignored; the wrapped dialog is the one notified.
        dialog.onShown();
    }
}
