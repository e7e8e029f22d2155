package rock.paper.scissors;

/*
 * Delegating Impl.
 */
public final class DelegateWrapper extends Delegate {


    /**
     * 0 wraps Content; every other value wraps a Delegate, and the calls below cast target to
     * match.
     */
    public final int kind;

    public final Object target;

    public final MediaTypeCompanion holder;


    public DelegateWrapper(final MediaTypeCompanion holder, final Content hue) {
        this.kind = 0;
        this.holder = holder;
        this.target = hue;
    }

    public DelegateWrapper(final Delegate delegate, final MediaTypeCompanion holder) {
        this.kind = 1;
        this.target = delegate;
        this.holder = holder;
    }

    @Override
    public final MediaTypeCompanion holder() {
        return this.holder;
    }

    @Override
    public final long getCount() {
        return switch (kind) {
            // Count for wrapped content is its size; a delegate's count is forwarded.
            case 0 -> ((Content) target).getSize();
            default -> ((Delegate) target).getCount();
        };
    }

    @Override
    public final void dispatch(Visitor visitor) {
        switch (kind) {
            case 0 -> visitor.visit((Content)target);
            default -> ((Delegate)target).dispatch(visitor) ;
        }
    }

}
