/*
 * Keeps the last replay values in a fixed array, overwriting in place, with no bookkeeping for
 * readers. setOffset is the only writer and is synchronized. head and replayCount stay public for
 * reading.
 */
package rock.paper.scissors;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A ring buffer of the newest values written, kept as a shared flow keeps them with no reader
 * attached (there are none here): the last replay values stay for a reader that comes later.
 * extraCapacity is room for lagging readers, so it holds nothing; a value past the replay window
 * pushes out the oldest one, or with DROP_LATEST is dropped itself. Value number i (counting every
 * write from 0) sits in slot i & (buffer.length - 1).
 */
public class EventFlow {
    private final int replay;
    private final BufferOverflow overflow;
    /** Power-of-two length above replay: room for the window plus the value being written. */
    public Object[] buffer;
    /** Number of the next value written. */
    public long head;
    /** How many values are kept: the newest ones, at most replay. */
    public int replayCount;

    public EventFlow(int replay, int extraCapacity, BufferOverflow overflow) {
        this.replay = replay;
        this.overflow = overflow;
        // highestOneBit(2 * replay + 1) is the smallest power of two above replay. Replay 3 gives
        // 4 slots and replay 0 gives 1, so the mask is always the length minus one.
        this.buffer = new Object[Integer.highestOneBit(2 * replay + 1)];
    }

    /** Number of the oldest value kept, at the far end of the buffer from head. */
    public long bufferEnd() {
        return head - replayCount;
    }

    /** Stores value as the newest one. */
    public synchronized void setOffset(Object value) {
        // With DROP_LATEST a full window refuses the new value, so with replay 0 nothing is ever
        // stored.
        if (replayCount == replay && overflow == BufferOverflow.DROP_LATEST) {
            return;
        }
        int mask = buffer.length - 1;
        buffer[(int) head & mask] = value;
        head++;
        // Worked case, replay 3 with 4 slots: after writes 0 to 2, write 3 goes to slot 3 and head
        // becomes 4. The count reaches 4, so slot (4 - 4) & 3 = 0 is cleared and the count drops
        // back to 3.
        if (++replayCount > replay) {
            buffer[(int) bufferEnd() & mask] = null;
            replayCount--;
        }
    }
}
