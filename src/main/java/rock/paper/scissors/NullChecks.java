/*
 * Static helpers that throw the same exceptions, with the same messages, as Kotlin's own lateinit
 * and parameter checks.
 */
package rock.paper.scissors;

import kotlin.UninitializedPropertyAccessException;

public final class NullChecks {
    /**
     * Throws Kotlin's error for a lateinit property read before it was set.
     */
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static void checkNotNullParameter(Object value, String name) {
        // Only null fails, and the message names the parameter so the failing call can be found.
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
