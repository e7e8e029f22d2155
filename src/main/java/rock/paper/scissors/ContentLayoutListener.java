/*
 * A global-layout listener that switches the scroll view to weighted height the first time its
 * text outgrows it.
 */
package rock.paper.scissors;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Keeps the whole update card on screen. Laid out in order, a long text would take the room of
 * the check box and buttons below it; once the text is taller than its scroll view, the scroll
 * view gets height 0 and weight 1, so the card sizes its other parts first and the text scrolls
 * in what is left.
 */
public final class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TextView content;
    private final ScrollView scroll;

    /** The dialog is the card's owner; the listener needs only the text and its scroll view. */
    public ContentLayoutListener(TextView content, UpdateDialog dialog, ScrollView scroll) {
        this.content = content;
        this.scroll = scroll;
    }

    @Override
    public void onGlobalLayout() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scroll.getLayoutParams();
        // The weight check makes the switch happen once and never undo. For example, text 900px
        // tall in a 400px scroll view gets height 0 and weight 1, and the card measures its other
        // parts first.
        if (params.weight == 0f && content.getHeight() > scroll.getHeight()) {
            params.height = 0;
            params.weight = 1f;
            // setLayoutParams requests another layout, which fires this listener again; the weight
            // check keeps that from looping.
            scroll.setLayoutParams(params);
        }
    }
}
