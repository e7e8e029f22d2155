/*
 * A static wrapper over Context.getDrawable, which throws Resources.NotFoundException for an
 * unknown id.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextDrawables {
    /** The drawable resource id, styled for the context's theme. */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
