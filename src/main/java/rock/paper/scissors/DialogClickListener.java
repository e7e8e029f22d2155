/*
 * Closes the certification prompt when its button is tapped; the action number set at construction
 * decides whether the host's Activity is finished as well.
 */
package rock.paper.scissors;

import android.view.View;

/**
 * The prompt's button: 1 enters the game (the prompt goes away and play goes on), 0 exits it
 * (the prompt goes away and the host's Activity finishes).
 */
public final class DialogClickListener implements View.OnClickListener {
    private final CertificationPromptDialog dialog;
    private final int action;

    public DialogClickListener(CertificationPromptDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Only 0 finishes the Activity; 1, or any other number, just dismisses the prompt.
        if (action == 0) {
            PluginEnv.INSTANCE.requireActivity().finish();
        }
    }
}
