/*
 * Remembers the query from the last SearchView search.
 */
package rock.paper.scissors;

import androidx.appcompat.widget.SearchView;

/** Keeps the query of the last search; a null query clears it. */
public class SearchCallbackImpl implements SearchView.Callback {
    public CharSequence query;

    @Override
    public void onSearch(CharSequence query) {
        // Overwrites the previous query, including with null.
        this.query = query;
    }
}
