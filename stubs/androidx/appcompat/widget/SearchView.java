/*
 * Stand-in for appcompat's SearchView (an Android archive this Maven build can't use): only the
 * two members SearchViewRunnable calls, under the names it calls them by. The host supplies the
 * real widget; this one does no search work of its own.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

/**
 * Extends View here, while appcompat's SearchView is a LinearLayoutCompat with its own search
 * field and child views.
 */
public class SearchView extends View {
    /** What the widget reports a search to. */
    public interface Callback {
        void onSearch(CharSequence query);
    }

    public Callback oO0o0OOo0oO000OO0o0OoO0OoooO0O;

    public SearchView(Context context) {
        super(context);
    }

    /** The widget's own step under this name is not reproduced: the stand-in leaves the view as it is. */
    public void oO0oo0O0o00oOoO0OOOOOO0o00000o() {
    }
}
