/*
 * One suspending step of a page load.
 */
package rock.paper.scissors

/** One suspending load step; loadPage runs it on whatever input it is given. */
interface SuspendStep {
    suspend fun load(input: Any?)
}
