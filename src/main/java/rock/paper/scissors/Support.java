/*
 * Static helpers for null checks and null-tolerant equality.
 */
package rock.paper.scissors;

import java.util.Objects;

public final class Support {
    private Support() {
    }

    /** Throws a NullPointerException naming name when value is null. */
    public static void requireNonNull(Object value, String name) {
        Preconditions.requireNotNull(value, name);
    }

    /**
     * Returns true when both are null and false when only one is; otherwise it uses a.equals(b).
     */
    public static boolean matches(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
