/*
 * Shows a toast with the stored message and duration whenever run, using the plugin's context.
 */
package rock.paper.scissors;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {

    public final String message;

    public final int duration;

    public ToastRunnable(String message, int duration) {
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {
        Toast.makeText(PluginEnv.getContext(), message, duration).show();
    }
}
