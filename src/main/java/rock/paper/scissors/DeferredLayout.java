package rock.paper.scissors;

public final class DeferredLayout {
    public final DeferrableView view;

    public DeferredLayout(DeferrableView view) {
        this.view = view;
    }

    // Posts the pending action when the view is attached and sized, otherwise asks for a new layout pass.
    public final void runOrDefer() {
        boolean deferEnabled = DeferrableView.deferEnabled;
        DeferrableView target = this.view;
        if (deferEnabled && target.windowAttached && target.hasSize) {
            ViewPoster.post(target, target.pendingAction);
        } else {
            // This path is taken whenever deferral is off, even if the view is attached and sized.
            target.needsLayout = true;
            target.requestLayout();
        }
    }
}
