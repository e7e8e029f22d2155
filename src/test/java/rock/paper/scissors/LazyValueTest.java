/*
 * Covers both orders in which a value and its receiver meet in LockedLazyValue. A receiver
 * registered with tryInit before resolveWith gets the value through its Gate. A value resolved
 * first is kept, makes a later tryInit fail, and is read back with await. Either way, takeValue
 * afterwards gives Tokens.NULL_VALUE.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LazyValueTest {
    @Test
    public void valueGoesToTheWaitingReceiver() throws Exception {
        LockedLazyValue slot = new LockedLazyValue(null);
        Gate gate = new Gate();
        assertTrue(slot.tryInit(gate));
        assertEquals("v", slot.resolveWith("v"));
        assertEquals("v", gate.await());
        assertSame(Tokens.NULL_VALUE, slot.takeValue());
    }

    @Test
    public void valueIsKeptUntilTaken() throws Exception {
        LockedLazyValue slot = new LockedLazyValue(null);
        // Resolving with no receiver waiting returns RESOLVED instead of the value.
        assertSame(Tokens.RESOLVED, slot.resolveWith("v"));
        assertFalse(slot.tryInit(new Gate()));
        assertEquals("v", slot.await());
        assertSame(Tokens.NULL_VALUE, slot.takeValue());
    }
}
