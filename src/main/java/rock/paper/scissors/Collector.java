/*
 * A one-method sink that receives items one call at a time.
 */
package rock.paper.scissors;

/** Gathers the items it is given. */
public interface Collector {
    void collect(Item item);
}
