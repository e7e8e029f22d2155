/*
 * An EditText that shows a supplied drawable at its end edge while the field holds text, and
 * empties the field when a tap lifts over that drawable. setDelDrawable stores and sizes the
 * drawable. Both setDelDrawable and every text change then call updateDelDrawable, so the end slot
 * follows whether length() is zero. onTouchEvent reads that same slot to decide whether an up
 * event landed on it.
 */
package com.gh.realname.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button: the delete drawable shows at the end while there is text, and
 * tapping it empties the field.
 */
public class OperationEditText extends EditText {
    /**
     * Null until setDelDrawable runs; while it is null, the field's compound drawables are never
     * touched.
     */
    private Drawable delDrawable;

    public OperationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelDrawable(Drawable drawable) {
        delDrawable = drawable;
        // setCompoundDrawablesRelative draws a drawable at its existing bounds, so the bounds must
        // be set first; the intrinsic size keeps the icon at its natural size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        updateDelDrawable();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateDelDrawable();
    }

    private void updateDelDrawable() {
        // Also called from TextView's constructor, before delDrawable is set.
        if (delDrawable != null) {
            // Slot three of four is the end. Passing all four replaces any start, top or bottom
            // drawable with nothing.
            setCompoundDrawablesRelative(null, null, length() > 0 ? delDrawable : null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the drawable clears the text and ends the touch as no click.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            // setText fires onTextChanged, which hides the drawable again because length() is now
            // 0.
            setText("");
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
