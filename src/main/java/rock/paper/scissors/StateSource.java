/*
 * Something that exposes a current value.
 */
package rock.paper.scissors;

/** Something that holds a current value. */
public interface StateSource {
    Object getValue();
}
