/*
 * Holds one int in an event flow with replay 1 and drop-oldest overflow. getValue and addOffset
 * both find the latest slot under the instance lock.
 */
package rock.paper.scissors;

import kotlinx.coroutines.channels.BufferOverflow;

public final class DropOldestStateBuffer extends EventFlow implements StateSource {

    public DropOldestStateBuffer(int initialValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        setOffset(initialValue);
    }

    @Override
    public final Object getValue() {
        synchronized (this) {
            Object[] buffer = this.buffer;
            Preconditions.checkNotNull(buffer);
            // slot of the latest value in the ring buffer
            long index = (head + (int) (bufferEnd() + replayCount - head)) - 1L;
            return ((Number) buffer[(buffer.length - 1) & ((int) index)]).intValue();
        }
    }

    public final void addOffset(int offset) {
        synchronized (this) {
            Object[] buffer = this.buffer;
            Preconditions.checkNotNull(buffer);
            long index = (head + (int) (bufferEnd() + replayCount - head)) - 1L;
            // The read and the write happen under one held lock.
            setOffset(((Number) buffer[(buffer.length - 1) & ((int) index)]).intValue() + offset);
        }
    }
}
