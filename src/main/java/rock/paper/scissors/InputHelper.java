/*
 * Focuses a tapped field and asks the input method service to show the soft keyboard.
 */
package rock.paper.scissors;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class InputHelper {
    /** Focuses the tapped field and brings up the soft keyboard for it. */
    public static void onInputClicked(Context context, EditText input) {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no input method service the field still gets focus, but no keyboard appears.
        // SHOW_IMPLICIT lets the system decline to show it.
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
