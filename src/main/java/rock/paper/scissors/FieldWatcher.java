/*
 * One watcher sits on each input of the certification dialog. After every edit it checks the
 * edited text against the other input and sets whether submit is enabled.
 */
package rock.paper.scissors;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches one input of the certification dialog (0 name, 1 ID) and enables submit only while
 * both inputs hold text.
 */
public final class FieldWatcher implements TextWatcher {
    private final CertificationDialog dialog;
    private final int which;

    public FieldWatcher(CertificationDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // A which of 0 means this watcher is on the name input, so the other input read is the ID;
        // any other number reads the name.
        CharSequence other = (which == 0 ? dialog.idInput : dialog.nameInput).getText();
        dialog.submitText.setEnabled(s.length() > 0 && other.length() > 0);
    }
}
