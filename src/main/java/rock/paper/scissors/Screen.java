/*
 * A screen moves from pending to shown when show is called, and counts as ready once it has a
 * state.
 */
package rock.paper.scissors;

/**
 * A screen that is ready once it shows a state; pendingState is the state waiting to be shown.
 */
public class Screen {
    public Object pendingState;
    public Object state;

    public boolean isReady() {
        return state != null;
    }

    /**
     * Shows the pending state. Offset and flags are the caller's placement and animation hints;
     * this plain screen has neither.
     */
    public void show(int x, int y, boolean animate, boolean force) {
        // Only a waiting state is moved. For example, pendingState "state" becomes state,
        // pendingState becomes null, and isReady turns true. With nothing pending, the current
        // state stays as it is.
        if (pendingState != null) {
            state = pendingState;
            pendingState = null;
        }
    }
}
