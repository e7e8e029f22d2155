/*
 * A Function0 that builds a new check box for the update card on every invoke. kind is checked at
 * that point rather than at construction, so a wrong kind fails only when a box is asked for.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;

/**
 * Makes the check box UpdateDialog.checkBoxHolder holds; kind 7 is the update card's "don't
 * remind me again" box.
 */
public final class CheckBoxFactory implements Function0<CheckBox> {
    private final Context context;
    private final int kind;

    public CheckBoxFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public CheckBox invoke() {
        if (kind != 7) {
            throw new IllegalArgumentException("no check box of kind " + kind);
        }
        CheckBox box = new CheckBox(context);
        // Full width, so its white fill spans the card.
        box.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // White like the parts above and below it: the card has no fill.
        box.setBackgroundColor(Color.WHITE);
        // Indented 24dp like the text and the buttons; the box is drawn at the view's edge.
        box.setButtonDrawable(new InsetDrawable(box.getButtonDrawable(), AppUtils.dp(context, 24.0f), 0, 0, 0));
        // Measured in sp, since setTextSize(float) uses scaled pixels.
        box.setTextSize(12.0f);
        box.setTextColor(Color.parseColor("#999999"));
        box.setText("不再提醒");
        return box;
    }
}
