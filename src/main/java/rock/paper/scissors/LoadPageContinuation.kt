package rock.paper.scissors

/**
 * Wraps [loader] in a suspending lambda that loads whatever input it is given.
 */
internal fun loadPage(loader: SuspendStep): suspend (Any?) -> Unit = { input ->
    loader.load(input)
}
