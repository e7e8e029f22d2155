/*
 * of binds a class once, and wrap then tags each clicked item with it. For example,
 * of(String::class.java).wrap("a") gives ItemEvent(String's class, "a").
 */
package rock.paper.scissors

/** Makes the events the menu posts on EventBus: one per clicked item, typed by the item's class. */
object EventFactory {
    fun get() = this

    fun <T : Any> of(type: Class<T>) = Of(type)

    class Of<T : Any>(private val type: Class<T>) {
        fun wrap(item: T) = ItemEvent(type, item)
    }
}

/** [item], of class [type], was clicked. */
data class ItemEvent<T : Any>(val type: Class<T>, val item: T)
