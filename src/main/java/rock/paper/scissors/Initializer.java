/*
 * A callback for values that a slot discards without handing them out.
 */
package rock.paper.scissors;

/** Made the values of a slot; told of each one the slot held but dropped before anyone took it. */
public interface Initializer {
    void release(Object value);
}
