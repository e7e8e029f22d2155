/*
 * A one-step value mapping that may throw.
 */
package rock.paper.scissors;

/** Maps one value to the next. */
public interface Transformer {
    Object transform(Object o) throws Exception;
}
