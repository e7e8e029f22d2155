/*
 * Null checks that throw NullPointerException, with or without the name of the missing value.
 */
package rock.paper.scissors;

import kotlin.coroutines.Continuation;

public final class Preconditions {
    public static Continuation checkContinuation(Continuation continuation) {
        return requireNotNull(continuation, "continuation");
    }

    /**
     * Returns value, so a check can wrap an argument inline. For example, name "continuation"
     * gives the message "continuation must not be null".
     */
    public static <T> T requireNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }

    /**
     * Throws with no message.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
