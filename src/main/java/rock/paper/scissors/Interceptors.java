/*
 * One static list shared by every caller; ArrayList has no locking of its own.
 */
package rock.paper.scissors;

import java.util.ArrayList;

/** The interceptors every certification request goes through, in order. */
public final class Interceptors {
    public static final ArrayList<CertificationInterceptor> list = new ArrayList<>();
}
