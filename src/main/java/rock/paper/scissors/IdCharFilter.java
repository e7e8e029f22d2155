/*
 * An input filter on the certification dialog's ID field that keeps only characters found in a
 * list of one-character strings.
 */
package rock.paper.scissors;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.List;

/**
 * Drops every character of the ID input that is not in the allowed list.
 */
public final class IdCharFilter implements InputFilter {
    private final List<String> allowed;

    /** The dialog is the filter's owner; the filter needs only the list. */
    public IdCharFilter(CertificationDialog dialog, List<String> allowed) {
        this.allowed = allowed;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Each char is looked up as a one-char string, so list entries longer than one char
            // never match.
            if (allowed.contains(String.valueOf(c))) {
                kept.append(c);
            }
        }
        // Worked case: with only digits allowed, typing "12a" gives "12". When every char passes,
        // null tells Android to keep the input as typed.
        return kept.length() == end - start ? null : kept;
    }
}
