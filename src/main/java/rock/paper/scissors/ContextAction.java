/*
 * An error handler that, for action 2 only, shows an ApiException's non-empty message as a long
 * toast. Other errors and other actions are ignored.
 */
package rock.paper.scissors;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** An action on the context when a chain fails: 2 shows an API error's toast. */
public final class ContextAction implements ErrorHandler {
    public final Context context;
    public final int action;

    public ContextAction(Context context, int action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public void onError(Throwable e) {
        if (action == 2 && e instanceof ApiException && !TextUtils.isEmpty(((ApiException) e).msg)) {
            String toast = ((ApiException) e).msg;
            // Posted to the main thread because onError may run on another thread and a toast
            // needs a looper thread.
            MainThreadHolder.handler.post(() -> Toast.makeText(context, toast, Toast.LENGTH_LONG).show());
        }
    }
}
