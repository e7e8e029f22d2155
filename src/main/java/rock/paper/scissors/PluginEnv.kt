/*
 * Holds what the plug-in needs from its host (application, context, Activity, the three folders
 * and the launcher) in one process-wide object that PluginModelLauncher.start fills before any
 * coroutine starts. Reading a lateinit field earlier throws UninitializedPropertyAccessException,
 * which BridgeTest relies on. It also owns a main-thread coroutine scope whose SupervisorJob lets
 * one failed child end without cancelling its siblings. It has a shared popup flow with room for
 * 16 buffered emissions.
 */
package rock.paper.scissors

import android.app.Activity
import android.app.Application
import android.content.Context
import com.solvoza.mod.core.moduiconfig.ModUiConfigRepository
import com.solvoza.mod.core.moduiconfig.ModUiSettings
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * What the plug-in knows of its host. The start fills it; Java reads the lateinit fields directly.
 */
object PluginEnv {
    lateinit var pluginDir: File
    lateinit var pluginSource: File
    lateinit var unzipDir: File

    @JvmStatic
    lateinit var context: Context
    lateinit var app: Application
    lateinit var activity: Activity
    lateinit var pluginModelLauncher: PluginModelLauncher

    /** Runs the plug-in's coroutines on the host's main thread. */
    val task: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The popups the plug-in shows, for PopupManager to track. */
    @JvmField
    val popupEvent = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    /** Fails with the lateinit error when the start has not set the context. */
    fun checkContext(): Context = context

    /**
     * Throws the same lateinit error as checkContext until start has stored the Activity.
     */
    fun requireActivity(): Activity = activity

    fun modUiConfigRepository() = ModUiConfigRepository

    fun settings() = ModUiSettings

    /**
     * Delegates to the repository, so callers need not reach ModUiConfigRepository themselves.
     */
    fun refresh() = ModUiConfigRepository.refresh()
}
