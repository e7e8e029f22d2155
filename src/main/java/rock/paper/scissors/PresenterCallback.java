/*
 * The callback a presenter's dialog gets when another screen takes over.
 */
package rock.paper.scissors;

/** The presenter's dialog side: let go of the presenter when another screen takes over. */
public interface PresenterCallback {
    void detach(Presenter presenter);
}
