/*
 * A single Handler on the main looper, for posting work to the UI thread.
 */
package rock.paper.scissors;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
