/*
 * Holds one lazily delivered value behind a ReentrantLock, with Tokens.UNINITIALIZED marking the
 * value field as empty. resolveWith either hands a delivered value to a waiter or stores it,
 * takeValue removes and returns the stored value, and invalidate clears it; each reads or writes
 * value only while holding lock. isInitializing, isNullAllowed and isCancelled always return
 * false.
 */
package rock.paper.scissors;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedLazyValue extends LazyValueBase {

    public final ReentrantLock lock = new ReentrantLock();
    public Object value = Tokens.UNINITIALIZED;

    public LockedLazyValue(Initializer initializer) {
        super(initializer);
    }

    @Override
    public final boolean isInitializing() {
        return false;
    }

    @Override
    public final boolean tryInit(Gate initGate) {
        // The base logic runs under the same lock, so it cannot interleave with resolveWith,
        // takeValue or invalidate.
        lock.lock();
        try {
            return super.tryInit(initGate);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean isNullAllowed() {
        return false;
    }

    @Override
    public final Object resolveWith(Object delivered) {
        Waiter resumed = null;
        lock.lock();
        try {
            Object resolved = getResolved();
            // A non-null result from getResolved is returned unchanged and delivered is not
            // stored.
            if (resolved != null) {
                return resolved;
            }
            final var isEmpty = value == Tokens.UNINITIALIZED;
            // Waiters are offered the value only when nothing is stored; if a value is already
            // held, the loop is skipped and the new value replaces it below.
            if (isEmpty) {
                // resume a waiter
                for (; ; ) {
                    final var waiter = nextWaiter();
                    if (waiter == null) {
                        break;
                    }
                    // A Resolved entry from nextWaiter ends the search and becomes the return
                    // value.
                    if (waiter instanceof Resolved) {
                        return waiter;
                    }
                    var result = waiter.tryResume(delivered);
                    // A null from tryResume means this waiter did not take the value, so the loop
                    // moves on to the next one.
                    if (result != null) {
                        resumed = waiter;
                        break;
                    }
                }
            }

            if (resumed == null) {
                InitFailure initFailure = null;
                final var oldVal = value;
                // Replacing a stored value while an initializer is set builds a failure from the
                // old value; it is thrown only after value is updated, so the new value is kept
                // even though the caller gets the exception.
                if (oldVal != Tokens.UNINITIALIZED && initializer != null) {
                    initFailure = Tokens.initFailure(initializer, oldVal, null);
                }
                value = delivered;
                if (initFailure != null) {
                    throw initFailure;
                }
                return Tokens.RESOLVED;
            }
        } finally {
            lock.unlock();
        }
        // completed outside the lock
        resumed.complete();
        // When a waiter took the value, the result is that waiter's value rather than
        // Tokens.RESOLVED.
        return resumed.getValue();
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isResolved() {
        lock.lock();
        try {
            return value != Tokens.UNINITIALIZED;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final Object takeValue() {
        lock.lock();
        try {
            final var currentVal = value;
            if (currentVal == Tokens.UNINITIALIZED) {
                final var resolved = getResolved();
                // A null from getResolved becomes Tokens.NULL_VALUE.
                return resolved == null ? Tokens.NULL_VALUE : resolved;
            }
            // Clearing the field means a stored value is handed out once; a second call finds it
            // empty.
            value = Tokens.UNINITIALIZED;
            return currentVal;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void invalidate(boolean mayInterruptIfCancelled) {
        InitFailure initFailure = null;
        lock.lock();
        try {
            final var oldVal = value;
            // Discarding a stored value with an initializer set prepares the same failure as
            // resolveWith does.
            if (oldVal != Tokens.UNINITIALIZED && initializer != null) {
                initFailure = Tokens.initFailure(initializer, oldVal, null);
            }
            value = Tokens.UNINITIALIZED;
        } finally {
            lock.unlock();
        }
        // The base invalidation runs after unlock and before the failure is thrown, so it happens
        // even when a value was discarded.
        super.invalidate(mayInterruptIfCancelled);
        if (initFailure != null) {
            throw initFailure;
        }
    }

    @Override
    public final String valueDescription() {
        lock.lock();
        try {
            return "(value=" + value + ")";
        } finally {
            lock.unlock();
        }
    }
}
