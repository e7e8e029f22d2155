/*
 * Shows an UpdateDialog whose text is 200 lines long and checks the card it builds: an image, a
 * scroll view holding the content, the 不再提醒 check box, and a row with the exit and update buttons.
 * It then checks the measured layout.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    @Test
    public void showsTheCardAndScrollsLongText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // PluginEnv.activity is set before the dialog is built.
        PluginEnv.activity = activity;
        UpdateDialog dialog = new UpdateDialog(new PluginContext(activity));
        dialog.content.setText("1. 修复已知问题\n".repeat(200));
        dialog.show();
        // Idling runs the layout pass, so the heights checked below are measured values.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        // findViewById returning rootLayout shows that it is part of the dialog's views under its
        // own id.
        assertSame(dialog.rootLayout, dialog.findViewById(dialog.rootLayout.getId()));
        // The card's children come in a fixed order: image, scroll view, check box, button row.
        ViewGroup card = (ViewGroup) dialog.rootLayout.getChildAt(0);
        assertNotNull(((ImageView) card.getChildAt(0)).getDrawable());
        ScrollView scroll = (ScrollView) card.getChildAt(1);
        assertSame(dialog.content, scroll.getChildAt(0));
        CheckBox box = (CheckBox) card.getChildAt(2);
        assertSame(dialog.checkBoxHolder.getValue(), box);
        assertEquals("不再提醒", box.getText().toString());
        ViewGroup buttons = (ViewGroup) card.getChildAt(3);
        assertSame(dialog.exitButton, buttons.getChildAt(0));
        assertEquals("退出", dialog.exitButton.getText().toString());
        assertSame(dialog.updateButton, buttons.getChildAt(1));
        assertEquals("立即更新", dialog.updateButton.getText().toString());

        // The long text scrolls inside its scroll view, and the check box and buttons below it
        // keep their room in the window.
        assertTrue(scroll.getHeight() < dialog.content.getHeight());
        assertTrue(box.getHeight() > 0 && buttons.getHeight() > 0);
        assertTrue(card.getBottom() <= dialog.rootLayout.getHeight());
    }
}
