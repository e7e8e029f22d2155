/*
 * Builds an update prompt entirely in code: a card 300dp wide with a header image, a scrolling
 * message, a check box and a row of exit and update buttons, centered in a FrameLayout that
 * becomes the dialog's content. The fields keep the message text, the two buttons, the check box
 * holder and the root layout, so callers can set the text and listeners after construction. Each
 * child is created before the container that adds it, and setContentView runs last, once the tree
 * is complete.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvoza.mod.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UpdateDialog extends BaseDialogView {
    public final TextView content;
    /**
     * Wrapped in Lazy, but the constructor calls getValue while building the layout, so the check
     * box is already created once construction finishes.
     */
    public final Lazy<CheckBox> checkBoxHolder;
    public final TextView exitButton;
    public final FrameLayout rootLayout;
    public final TextView updateButton;

    public UpdateDialog(PluginContext ctx) {
        super(ctx);
        NullChecks.checkNotNullParameter(ctx, "context");
        ImageView imageView = new ImageView(ctx);
        imageView.setId(newViewId());
        imageView.setImageDrawable(ContextDrawables.getDrawable(ctx, R.mipmap.icon_update_header));
        // The header matches the card's 300dp width and is 140dp tall.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dp(ctx, 300.0f), AppUtils.dp(ctx, 140.0f)));
        TextView textView = new TextView(ctx);
        textView.setId(newViewId());
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 24dp horizontal padding lines the message up with the button row's 24dp side
        // padding.
        int v = AppUtils.dp(ctx, 12.0f);
        int h = AppUtils.dp(ctx, 24.0f);
        // The first argument adds dimen(8) to every line's height; the multiplier of 1 leaves the
        // normal line height otherwise unscaled.
        textView.setLineSpacing(AppUtils.dimen(ctx, 8.0f), 1.0f);
        textView.setPadding(h, v, h, v);
        textView.setTextColor(Color.parseColor("#666666"));
        // Without font padding, the visible top and bottom gaps are just the 12dp set here.
        textView.setIncludeFontPadding(false);
        this.content = textView;
        ScrollView scrollView = new ScrollView(ctx);
        scrollView.setId(newViewId());
        // The listener receives the text, this dialog and the scroll view, and is attached before
        // the text goes into the scroll view.
        ViewTreeHelper.addLayoutListener(this.content, new ContentLayoutListener(this.content, this, scrollView));
        scrollView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        scrollView.addView(this.content);
        TextView exitButton = new TextView(ctx);
        exitButton.setId(newViewId());
        // Both buttons have width 0 and weight 1, so they split the free width evenly, and the
        // exit button's 16dp right margin forms the gap: 300dp minus 48dp of padding minus 16dp
        // leaves 236dp, or 118dp per button.
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, AppUtils.dp(ctx, 40.0f));
        weight.weight = 1.0f;
        weight.rightMargin = AppUtils.dp(ctx, 16.0f);
        exitButton.setLayoutParams(weight);
        GradientDrawable exitBackground = new GradientDrawable();
        exitBackground.setShape(GradientDrawable.RECTANGLE);
        exitBackground.setStroke(AppUtils.dp(ctx, 1.0f), Color.parseColor("#EEEEEE"));
        // The radius is a raw pixel value, not converted through dp.
        exitBackground.setCornerRadius(24.0f);
        exitButton.setTextSize(14.0f);
        exitButton.setIncludeFontPadding(false);
        exitButton.setGravity(Gravity.CENTER);
        // The alpha byte 7F makes this black text roughly half transparent.
        exitButton.setTextColor(Color.parseColor("#7F000000"));
        exitButton.setBackground(exitBackground);
        exitButton.setText("退出");
        this.exitButton = exitButton;
        TextView updateButton = new TextView(ctx);
        updateButton.setId(newViewId());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, AppUtils.dp(ctx, 40.0f));
        layoutParams.weight = 1.0f;
        updateButton.setLayoutParams(layoutParams);
        GradientDrawable updateBackground = new GradientDrawable();
        updateBackground.setShape(GradientDrawable.RECTANGLE);
        updateBackground.setColor(Color.parseColor("#00D9A2"));
        updateBackground.setCornerRadius(24.0f);
        updateButton.setTextSize(14.0f);
        updateButton.setIncludeFontPadding(false);
        updateButton.setGravity(Gravity.CENTER);
        updateButton.setTextColor(Color.parseColor("#FFFFFF"));
        updateButton.setBackground(updateBackground);
        updateButton.setText("立即更新");
        this.updateButton = updateButton;
        LinearLayout buttonLayout = new LinearLayout(ctx);
        buttonLayout.setId(newViewId());
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setShape(GradientDrawable.RECTANGLE);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left; the zeros keep the top edge square and round only the bottom corners, where
        // the row closes the card.
        buttonBackground.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, AppUtils.dimen(ctx, 8.0f), AppUtils.dimen(ctx, 8.0f), AppUtils.dimen(ctx, 8.0f), AppUtils.dimen(ctx, 8.0f)});
        buttonBackground.setColor(Color.parseColor("#FFFFFF"));
        buttonLayout.setBackground(buttonBackground);
        // 8dp on top and 24dp on the sides and bottom.
        buttonLayout.setPadding(AppUtils.dp(ctx, 24.0f), AppUtils.dp(ctx, 8.0f), AppUtils.dp(ctx, 24.0f), AppUtils.dp(ctx, 24.0f));
        // The buttons sit side by side.
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.addView(this.exitButton);
        buttonLayout.addView(this.updateButton);
        this.checkBoxHolder = LazyKt.lazy(new CheckBoxFactory(ctx, 7));
        LinearLayout contentLayout = new LinearLayout(ctx);
        contentLayout.setId(newViewId());
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(AppUtils.dp(ctx, 300.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        contentLayout.setLayoutParams(layoutParams2);
        GradientDrawable contentBackground = new GradientDrawable();
        contentBackground.setShape(GradientDrawable.RECTANGLE);
        contentBackground.setCornerRadius(8.0f);
        contentLayout.setBackground(contentBackground);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setClipChildren(true);
        contentLayout.addView(imageView);
        contentLayout.addView(scrollView);
        // getValue builds the check box at this point; the column's order is header, message,
        // check box, buttons.
        contentLayout.addView(this.checkBoxHolder.getValue());
        contentLayout.addView(buttonLayout);
        FrameLayout rootLayout = new FrameLayout(ctx);
        rootLayout.setId(newViewId());
        rootLayout.addView(contentLayout);
        this.rootLayout = rootLayout;
        // Called last, once every view has been added to rootLayout.
        setContentView(rootLayout);
    }
}
