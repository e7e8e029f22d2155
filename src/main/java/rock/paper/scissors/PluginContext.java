/*
 * A ContextWrapper with no overrides, so every call goes through to the base context.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the plug-in's own views are built on.
 */
public class PluginContext extends ContextWrapper {
    public PluginContext(Context base) {
        super(base);
    }
}
