/*
 * Entry point the host calls once. It copies the host's Activity and folders into PluginEnv, makes
 * the PopupManager, then launches record cleanup and the main coroutine on PluginEnv.task.
 */
package rock.paper.scissors

import android.app.Activity
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The start: the host (the game's plug-in loader) calls [start] with its Activity and the plug-in's
 * folders.
 */
class PluginModelLauncher {
    lateinit var popupManager: PopupManager

    /**
     * All PluginEnv fields are set before either launch, because the launched coroutines read
     * them. Both run on Dispatchers.Main, and only the second Job is returned to the host.
     */
    fun start(activity: Activity, pluginDir: File, pluginSource: File, unzipDir: File): Job {
        PluginEnv.app = activity.application
        PluginEnv.context = activity.applicationContext
        PluginEnv.activity = activity
        PluginEnv.pluginDir = pluginDir
        PluginEnv.pluginSource = pluginSource
        PluginEnv.unzipDir = unzipDir
        PluginEnv.pluginModelLauncher = this
        popupManager = PopupManager()
        PluginEnv.task.launch { clearDeletedRecords() }
        return PluginEnv.task.launch { launchCoroutine(this) }
    }
}
