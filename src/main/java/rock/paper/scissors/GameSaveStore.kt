/*
 * Saves and restores copies of the game's files dir, one folder per item id under the plug-in's
 * saves folder. Each operation returns a Boolean, and runCatching turns any thrown error into
 * false.
 */
package rock.paper.scissors

import com.solvoza.mod.core.moduiconfig.ModUiConfig.GameSaveItem
import java.io.File

data class GameSaveStarted(val item: GameSaveItem)

data class GameSaveFinished(val item: GameSaveItem, val success: Boolean)

/** Game saves: copies of the game's files dir, one folder per save item under the plug-in's folder. */
object GameSaveStore {
    private fun dir(item: GameSaveItem) = File(PluginEnv.pluginDir, "saves/" + item.id)

    /** Replaces the item's save with the game's files as they are now. */
    fun save(item: GameSaveItem): Boolean = runCatching {
        val to = dir(item)
        // The old save is removed first, so files the game no longer has do not stay in the new
        // copy.
        to.deleteRecursively()
        to.mkdirs()
        copy(PluginEnv.context.filesDir, to)
    }.isSuccess

    /** Copies the item's save back over the game's files; false when there is none. */
    fun restore(item: GameSaveItem): Boolean {
        val from = dir(item)
        // Game files are overwritten in place; files that are not in the save are left as they
        // are.
        return from.isDirectory && runCatching { copy(from, PluginEnv.context.filesDir) }.isSuccess
    }

    /** Copies every file under [from] to the same place under [to], leaving out the plug-in's own folder. */
    private fun copy(from: File, to: File) {
        val plugin = PluginEnv.pluginDir.canonicalFile
        // Comparing canonical paths keeps the plug-in's folder, which holds the saves, out of the
        // walk even when it is reached through another path form. copyTo creates any missing
        // parent folders.
        from.walkTopDown().onEnter { it.canonicalFile != plugin }.filter { it.isFile }
            .forEach { it.copyTo(File(to, it.relativeTo(from).path), overwrite = true) }
    }
}
