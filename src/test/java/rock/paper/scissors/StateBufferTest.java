/*
 * Checks that DropOldestStateBuffer still returns the latest value after its writes wrap around
 * the buffer.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StateBufferTest {
    @Test
    public void getValueGivesTheNewestAfterWrapAround() {
        DropOldestStateBuffer state = new DropOldestStateBuffer(5);
        assertEquals(5, state.getValue());
        for (int i = 0; i < 5; i++) {
            state.addOffset(2);
        }
        state.addOffset(-3);
        // Starting at 5, five adds of 2 give 15, and the final -3 gives 12.
        assertEquals(12, state.getValue());
        // Older values were dropped, so the writes went round the buffer.
        assertTrue(state.head > state.buffer.length);
    }
}
