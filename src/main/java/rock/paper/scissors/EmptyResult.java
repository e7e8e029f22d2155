/*
 * Immutable holder that exposes an EmptyToken as a plain Object and prints it as Empty[value].
 */
package rock.paper.scissors;

public final class EmptyResult {

    public final Object value;

    public EmptyResult(EmptyToken token) {
        value = token;
    }

    @Override
    public final String toString() {
        return "Empty[" + value + "]";
    }
}
