/*
 * The terminal marker of a closed slot's waiter chain. It refuses every value and stands in as its
 * own value.
 */
package rock.paper.scissors;

/**
 * Ends the waiter chain of a closed slot: it takes no value, and it is what senders and receivers
 * get back once the slot is closed.
 */
public final class Resolved implements Waiter {
    @Override
    public Object tryResume(Object value) {
        // Null means refusal, so a value offered to a closed slot is never taken.
        return null;
    }

    @Override
    public void complete() {
        // Never resumed, so there is nothing to finish.
    }

    @Override
    public Object getValue() {
        // Returns itself, so callers can spot a closed slot by identity.
        return this;
    }

    @Override
    public String toString() {
        return "Resolved";
    }
}
