/*
 * Runnable that acts on a SearchView by a fixed mode: mode 0 calls oO0oo0O0o00oOoO0OOOOOO0o00000o,
 * any other mode passes null to the view's callback.
 */
package rock.paper.scissors;

import androidx.appcompat.widget.SearchView;

public final class SearchViewRunnable implements Runnable {

    public final SearchView searchView;
    public final int mode;

    public SearchViewRunnable(final SearchView searchView, final int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                searchView.oO0oo0O0o00oOoO0OOOOOO0o00000o();
                break;
            }
            // Every other mode clears the callback's data.
            default: {
                // The instanceof check skips null and other callback types, so only a
                // SearchCallbackImpl receives onSearch(null).
                if (searchView.oO0o0OOo0oO000OO0o0OoO0OoooO0O instanceof SearchCallbackImpl) {
                    searchView.oO0o0OOo0oO000OO0o0OoO0OoooO0O.onSearch(null);
                }
                break;
            }
        }
    }
}
