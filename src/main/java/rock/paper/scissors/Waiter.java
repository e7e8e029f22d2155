package rock.paper.scissors;

/** An entry in a LazyValueBase's waiter chain. */
public interface Waiter {
    /** Offers value; returns a non-null token when this waiter takes it, null when it refuses. */
    Object tryResume(Object value);

    /** Finishes a hand-over that tryResume accepted; called outside the value's lock. */
    void complete();

    /** The value this waiter took; for the sender, the result of its hand-over. */
    Object getValue();
}
