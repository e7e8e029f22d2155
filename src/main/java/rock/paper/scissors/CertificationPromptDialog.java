/*
 * Shows a full-screen prompt about a minor account's play status or a pending real-name check.
 * initContent inflates the layout, finds the text and button views, and calls updateStatusText,
 * which fills them according to stage. Stage 0 gives the playable text and a blue enter button
 * bound to enterListener. Stage 1 gives the blocked text, and any other stage gives the
 * verification-pending text; both of these get a gray exit button bound to exitListener.
 * updateStatusText uses both views, so initContent must run first.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvoza.mod.R;

public final class CertificationPromptDialog extends FullScreenDialog {
    public TextView contentText;
    public TextView confirmButton;
    /**
     * 0 means playable, 1 means blocked, and any other value means verification is pending; it is
     * read only by updateStatusText, so a change shows only after another call to it.
     */
    public int stage;
    public PromptController controller;
    /**
     * Set once the layout is built; nothing in this class reads it.
     */
    public boolean contentShown;
    
    // click listener (0) - 退出游戏
    public final DialogClickListener exitListener = new DialogClickListener(this, 0);
    
    // click listener (1) - 进入游戏
    public final DialogClickListener enterListener = new DialogClickListener(this, 1);
    
    public CertificationPromptDialog(Context context) {
        super(context);
    }
    
    @Override
    public final void initContent() {
        contentShown = true;
        
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // any container.
        View layoutView = inflater.inflate(R.layout.dialog_prompt_certification_minor, null);
        setContentView(layoutView);
        
        contentText = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.tv_confirm);
        
        // Runs only after both views are looked up, because it writes to them directly.
        updateStatusText();
    }
    
    @Override
    public final void configureWindow(Window window) {
        super.configureWindow(window);
        // Clearing both flags lets the dialog take key focus and work with the input method
        // normally.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    public final void updateStatusText() {
        Spanned spanned;
        int color;
        String buttonText;
        
        // Every branch sets the button's text, color, listener and background, but only stages 0
        // and 1 log a health-prompt label; the pending stage logs nothing.
        switch (stage) {
            case 0: // 可游玩
                // API 24 and later take prebuilt text from SpannedFactory, while older releases
                // parse the same wording inline, with the status phrases colored blue through font
                // tags.
                if (Build.VERSION.SDK_INT >= 24) {
                    spanned = SpannedFactory.playableSpanned();
                } else {
                    spanned = Html.fromHtml("你当前为<font color=\"#1383EB\">未成年账号</font>，已被纳入防沉迷系统。根据国家相关规定，网络游戏仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供60分钟网络游戏服务。当前时间段<font color=\"#1383EB\">可进行游玩</font>，请合理安排时间");
                }
                contentText.setText(spanned);
                
                buttonText = "进入游戏";
                color = Color.parseColor("#FFFFFF");
                confirmButton.setText(buttonText);
                confirmButton.setTextColor(color);
                confirmButton.setOnClickListener(enterListener);
                confirmButton.setBackground(getContext().getDrawable(R.drawable.prompt_tab_background_selector_blue_100));
                // The label marks this as variant B, the playable one, and case 1 logs variant A.
                PromptLogs.healthPrompt.show("健康提示弹窗B（可游玩）");
                break;
                
            case 1: // 无法游玩
                if (Build.VERSION.SDK_INT >= 24) {
                    spanned = SpannedFactory.blockedSpanned();
                } else {
                    spanned = Html.fromHtml("你当前为<font color=\"#1383EB\">未成年账号</font>，已被纳入防沉迷系统。根据国家相关规定，网络游戏仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供60分钟网络游戏服务。当前时间段<font color=\"#1383EB\">无法游玩</font>，请合理安排时间");
                }
                contentText.setText(spanned);
                
                buttonText = "退出游戏";
                color = Color.parseColor("#666666");
                confirmButton.setText(buttonText);
                confirmButton.setTextColor(color);
                confirmButton.setOnClickListener(exitListener);
                confirmButton.setBackground(getContext().getDrawable(R.drawable.prompt_tab_background_selector_gray_100));
                PromptLogs.healthPrompt.show("健康提示弹窗A（无法游玩）");
                break;

            // Here the button is set before the text, unlike the other branches, which is harmless
            // because the two views are independent.
            default: // 认证中
                buttonText = "退出游戏";
                color = Color.parseColor("#666666");
                confirmButton.setText(buttonText);
                confirmButton.setTextColor(color);
                confirmButton.setOnClickListener(exitListener);
                confirmButton.setBackground(getContext().getDrawable(R.drawable.prompt_tab_background_selector_gray_100));
                
                if (Build.VERSION.SDK_INT >= 24) {
                    spanned = SpannedFactory.pendingSpanned();
                } else {
                    spanned = Html.fromHtml("当前您的实名信息审核处于<font color=\"#1383EB\">“认证中“</font>，根据相关政策要求，需通过认证才可进入游戏");
                }
                contentText.setText(spanned);
                break;
        }
        
    }

    @Override
    public final void applyWrapContentLayout(Window window) {
        super.applyWrapContentLayout(window);
        // makeFullScreen runs after the base wrap-content layout, so the full-screen setting
        // applies on top of it.
        makeFullScreen(window);
    }
}
