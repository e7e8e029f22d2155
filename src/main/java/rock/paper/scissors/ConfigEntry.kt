/*
 * A key-value pair whose key is private in Kotlin and read through key(); equality compares both
 * fields.
 */
package rock.paper.scissors

/** One setting the menu reports, kept by key. */
data class ConfigEntry(private val key: String, val value: String) {
    fun key() = key
}

/** The latest entry of each key. */
object ConfigEntryCache {
    val entries = mutableMapOf<String, ConfigEntry>()
}
