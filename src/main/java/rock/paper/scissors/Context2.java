package rock.paper.scissors;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the plug-in's own views are built on.
 */
public class Context2 extends ContextWrapper {
    public Context2(Context base) {
        super(base);
    }
}
