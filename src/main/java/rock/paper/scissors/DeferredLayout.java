package rock.paper.scissors;

public final class DeferredLayout {
    public final DeferrableView view;

    public DeferredLayout(DeferrableView view) {
        this.view = view;
    }

    // Posts the pending action when the view is attached and sized, otherwise asks for a new layout pass.
    public final void runOrDefer() {
        if (DeferrableView.deferEnabled && view.windowAttached && view.hasSize) {
            ViewPoster.post(view, view.pendingAction);
        } else {
            // This path is taken whenever deferral is off, even if the view is attached and sized.
            view.needsLayout = true;
            view.requestLayout();
        }
    }
}
