/*
 * A single-constant enum that marks an absent value.
 */
package rock.paper.scissors;

/** Stands for "no value" in an EmptyResult. */
public enum EmptyToken {
    EMPTY
}
