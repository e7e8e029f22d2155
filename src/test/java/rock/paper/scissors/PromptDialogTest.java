/*
 * Shows CertificationPromptDialog at each stage and checks its text, the words coloured #1383EB,
 * the button label and colour, and what the button does. Stage 0 lets play continue, stage 1
 * finishes the activity, and stage 2 shows the pending-review text. It also checks which stages
 * recorded an entry in PromptLogs.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromptDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private CertificationPromptDialog show(int stage) {
        // PluginEnv.activity is set to the dialog's activity before each show, so every stage acts
        // on the same activity.
        PluginEnv.activity = activity;
        CertificationPromptDialog dialog = new CertificationPromptDialog(activity);
        dialog.stage = stage;
        dialog.show();
        return dialog;
    }

    /** The words of the text in #1383EB, joined by "|". */
    private static String blueWords(TextView view) {
        Spanned text = (Spanned) view.getText();
        StringBuilder words = new StringBuilder();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            assertEquals(Color.parseColor("#1383EB"), span.getForegroundColor());
            // Words are appended in the order getSpans returns them, with a separator only between
            // words; every span must also carry the expected colour.
            words.append(words.length() == 0 ? "" : "|").append(text, text.getSpanStart(span), text.getSpanEnd(span));
        }
        return words.toString();
    }

    @Test
    public void eachStageSetsTextButtonAndAction() {
        // The shown list is shared across tests, so it is cleared to hold only this test's
        // entries.
        PromptLogs.healthPrompt.shown.clear();

        CertificationPromptDialog playable = show(0);
        assertTrue(playable.contentText.getText().toString().endsWith("当前时间段可进行游玩，请合理安排时间"));
        assertEquals("未成年账号|可进行游玩", blueWords(playable.contentText));
        assertEquals("进入游戏", playable.confirmButton.getText().toString());
        assertEquals(Color.WHITE, playable.confirmButton.getCurrentTextColor());
        playable.confirmButton.performClick();
        assertFalse(playable.isShowing());
        // Confirming the playable stage only closes the dialog and leaves the activity running.
        assertFalse(activity.isFinishing());

        CertificationPromptDialog pending = show(2);
        assertEquals("当前您的实名信息审核处于“认证中“，根据相关政策要求，需通过认证才可进入游戏", pending.contentText.getText().toString());
        assertEquals("“认证中“", blueWords(pending.contentText));
        assertEquals("退出游戏", pending.confirmButton.getText().toString());
        assertEquals(Color.parseColor("#666666"), pending.confirmButton.getCurrentTextColor());

        // Stage 1 is shown last because its button finishes the activity, which later stages could
        // not undo.
        CertificationPromptDialog blocked = show(1);
        assertEquals("未成年账号|无法游玩", blueWords(blocked.contentText));
        assertEquals("退出游戏", blocked.confirmButton.getText().toString());
        blocked.confirmButton.performClick();
        assertFalse(blocked.isShowing());
        assertTrue(activity.isFinishing());

        // The pending stage logs nothing.
        assertEquals(Arrays.asList("健康提示弹窗B（可游玩）", "健康提示弹窗A（无法游玩）"), PromptLogs.healthPrompt.shown);
    }
}
