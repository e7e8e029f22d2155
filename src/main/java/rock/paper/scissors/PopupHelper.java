/*
 * Wraps PopupWindow.showAsDropDown so callers pass the anchor, both offsets and a gravity in one
 * static call.
 */
package rock.paper.scissors;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupHelper {
    public static void showPopupAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff, int gravity) {
        popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
