/*
 * A plain mutable holder with no logic; every field starts null, and callers set them directly.
 */
package rock.paper.scissors;

import android.view.View;

/**
 * What an activity keeps for its screens: the presenter, the content view, the screen shown and
 * the show still waiting to run.
 */
public class ActivityHolder {
    public Presenter presenter;
    public View view;
    public Screen screen;
    public Runnable pendingShow;
}
