/*
 * A Collector backed by a public, unsynchronized ArrayList; a duplicate item is kept as a separate
 * entry.
 */
package rock.paper.scissors;

import java.util.ArrayList;
import java.util.List;

/** Keeps every item it is given, in order. */
public class CollectorImpl implements Collector {
    public final List<Item> items = new ArrayList<>();

    @Override
    public void collect(Item item) {
        items.add(item);
    }
}
