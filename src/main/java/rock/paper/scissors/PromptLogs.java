/*
 * Keeps the names of the prompts shown in a public list, in order, and writes each to logcat.
 */
package rock.paper.scissors;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each prompt shown, in order.
 */
public final class PromptLogs {
    /**
     * One shared log that all callers record into.
     */
    public static final PromptLogs healthPrompt = new PromptLogs();

    /**
     * Grows by one entry per show call; readers such as tests can inspect it directly.
     */
    public final List<String> shown = new ArrayList<>();

    public void show(String name) {
        shown.add(name);
        Log.i("PromptLogs", "shown: " + name);
    }
}
