/*
 * Declares no members; implementing it adds only this marker type.
 */
package rock.paper.scissors;

public interface EmptyMarker {
}
