/*
 * The skeleton of a single-value slot. Subclasses store and hand out the value, while this class
 * owns the queue of waiting Gates and the closed state, both guarded by the waiters lock.
 * Deliveries pull waiters through nextWaiter. await loops over takeValue and tryInit until it gets
 * a value or the closed entry. invalidate(true) closes the slot for good.
 */
package rock.paper.scissors;

import java.util.ArrayDeque;

/**
 * A one-slot value: a value delivered (resolveWith) goes to the first waiting receiver, or is kept
 * until taken (takeValue). Closing the slot (invalidate(true)) hands every waiter the Resolved entry.
 */
public abstract class LazyValueBase {
    /** Told of held values that are dropped; null when none needs telling. */
    public final Initializer initializer;
    private final ArrayDeque<Waiter> waiters = new ArrayDeque<>();
    private Resolved resolved;

    protected LazyValueBase(Initializer initializer) {
        this.initializer = initializer;
    }

    /** Whether a value is being made for the slot right now. */
    public abstract boolean isInitializing();

    /** Whether null stands for "no value"; when false, null is a value like any other. */
    public abstract boolean isNullAllowed();

    /**
     * Delivers a value; returns the waiter's getValue() when one took it, Tokens.RESOLVED when it
     * was kept, or the Resolved entry when the slot is closed.
     */
    public abstract Object resolveWith(Object delivered);

    /** Whether deliveries are held back because the slot is full and does not overwrite. */
    public abstract boolean isCancelled();

    /** Whether a value is held. */
    public abstract boolean isResolved();

    /** Takes the held value; Tokens.NULL_VALUE when none, the Resolved entry once closed. */
    public abstract Object takeValue();

    /** The held value, for toString. */
    public abstract String valueDescription();

    /** Queues initGate for the next value; false when a value is held or the slot is closed. */
    public boolean tryInit(Gate initGate) {
        synchronized (waiters) {
            // A held value or a closed slot leaves nothing to wait for, so await goes back to
            // takeValue.
            if (resolved != null || isResolved()) {
                return false;
            }
            return waiters.add(initGate);
        }
    }

    /** The Resolved entry once the slot is closed, else null. */
    public Resolved getResolved() {
        synchronized (waiters) {
            return resolved;
        }
    }

    /** Removes the first queued waiter; the Resolved entry once closed; null when none wait. */
    public Waiter nextWaiter() {
        synchronized (waiters) {
            // Once the slot is closed, every caller gets the same Resolved entry and queued gates
            // are no longer handed out.
            return resolved != null ? resolved : waiters.poll();
        }
    }

    /**
     * Subclasses drop the held value here. With mayInterruptIfCancelled the slot is also closed,
     * and every waiter is handed the Resolved entry.
     */
    public void invalidate(boolean mayInterruptIfCancelled) {
        if (!mayInterruptIfCancelled) {
            return;
        }
        Waiter[] released;
        Resolved closed;
        synchronized (waiters) {
            if (resolved == null) {
                // A second close reuses the first Resolved entry, so every released waiter shares
                // one.
                resolved = new Resolved();
            }
            closed = resolved;
            // The queue is copied and emptied under the lock and the waiters are resumed outside
            // it, so their code never runs while the lock is held.
            released = waiters.toArray(new Waiter[0]);
            waiters.clear();
        }
        for (Waiter waiter : released) {
            // A gate whose thread gave up after an interrupt returns null and is skipped. The
            // others take the closed entry and are woken.
            if (waiter.tryResume(closed) != null) {
                waiter.complete();
            }
        }
    }

    /** Takes the held value, or waits for the next one; the Resolved entry once closed. */
    public Object await() throws InterruptedException {
        for (; ; ) {
            Object taken = takeValue();
            // Only the NULL_VALUE token means empty, so a held null is returned like any other
            // value.
            if (taken != Tokens.NULL_VALUE) {
                return taken;
            }
            Gate gate = new Gate();
            // tryInit fails when a value or the close arrived after takeValue. The loop then reads
            // again, so it ends with that value or the Resolved entry.
            if (tryInit(gate)) {
                return gate.await();
            }
        }
    }

    @Override
    public String toString() {
        // valueDescription is appended straight after the class name, with no separator.
        return getClass().getSimpleName() + valueDescription();
    }
}
