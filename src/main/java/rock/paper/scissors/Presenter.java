/*
 * A screen presenter that holds the callback of its open dialog, if it has one.
 */
package rock.paper.scissors;

/** Presents a screen; dialog is the callback of the dialog it has open, if any. */
public class Presenter {
    public PresenterCallback dialog;
}
