/*
 * Removes whitespace from each edit made to the name field.
 */
package rock.paper.scissors;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps spaces and line breaks out of the name field; the submit check judges the rest.
 */
public final class NameFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Character.isWhitespace also covers tabs and line separators, so a pasted "a b"
            // arrives as "ab".
            if (!Character.isWhitespace(c)) {
                kept.append(c);
            }
        }
        // null keeps the input as typed.
        return kept.length() == end - start ? null : kept;
    }
}
