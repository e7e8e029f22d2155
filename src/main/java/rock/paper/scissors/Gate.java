/*
 * A one-shot handoff. A deliverer calls tryResume and, when that returns non-null, calls complete,
 * which releases the thread blocked in await. The lock ties the value and the abandoned flag
 * together, so an interrupted waiter and a deliverer never both win.
 */
package rock.paper.scissors;

import java.util.concurrent.CountDownLatch;

/** A waiter one thread blocks on until a value, or the Resolved entry of a closed slot, comes. */
public class Gate implements Waiter {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value = Tokens.UNINITIALIZED;
    private boolean abandoned;

    @Override
    public synchronized Object tryResume(Object value) {
        // Refuses a second value, and any value after the waiter gave up; null tells the deliverer
        // the gate took nothing.
        if (abandoned || this.value != Tokens.UNINITIALIZED) {
            return null;
        }
        this.value = value;
        return Tokens.RESOLVED;
    }

    @Override
    public void complete() {
        done.countDown();
    }

    @Override
    public synchronized Object getValue() {
        return value;
    }

    /** Waits for the value. An interrupt before one is taken abandons the gate, so none is lost. */
    public Object await() throws InterruptedException {
        try {
            done.await();
        } catch (InterruptedException e) {
            synchronized (this) {
                if (value == Tokens.UNINITIALIZED) {
                    abandoned = true;
                    throw e;
                }
            }
            // A value had already arrived, so it is returned and the interrupt flag is set again
            // for the caller.
            Thread.currentThread().interrupt();
        }
        return getValue();
    }
}
