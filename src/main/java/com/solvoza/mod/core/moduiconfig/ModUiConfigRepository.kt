/*
 * Holds the mod menu's shared flows and wires them through ModUiConfigMenuTask chains in
 * PluginEnv.task. The init block runs on first access to the object and starts three collectors
 * that keep running for as long as that scope lives. refresh re-sends store's current config to
 * refreshes, which replays the last one to later subscribers.
 */
package com.solvoza.mod.core.moduiconfig

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import rock.paper.scissors.ConfigEntry
import rock.paper.scissors.ModUiConfigMenuTask
import rock.paper.scissors.PluginEnv

/** The shown config, for the menu to draw. */
class ModUiConfigStore(val configState: MutableStateFlow<ModUiConfig>)

/**
 * The menu's data. Its collectors, started once on first use, run ModUiConfigMenuTask's labels: the
 * loaded [config] through 0 and 1 into [store], [entries] through 2 into [entryMap], and item [clicks]
 * through 3 and 4 into [gameSave].
 */
object ModUiConfigRepository {
    /** The loaded config; launchCoroutine puts the shipped ModUiConfig.json here. */
    val config = MutableStateFlow(ModUiConfig())

    /** The loaded config without hidden configs or empty menus, items placed by position. */
    val store = ModUiConfigStore(MutableStateFlow(ModUiConfig()))

    /** What the menu emits: config entries and clicked items. */
    val entries = MutableSharedFlow<ConfigEntry>(extraBufferCapacity = 64)
    /**
     * extraBufferCapacity 64 lets tryEmit succeed while up to 64 values wait for the collector.
     * Past that, tryEmit returns false and emit suspends.
     */
    val clicks = MutableSharedFlow<Item>(extraBufferCapacity = 64)

    /** Every entry so far, by key. */
    val entryMap = MutableStateFlow<Map<String, ConfigEntry>>(emptyMap())

    /** The latest game save event: GameSaveStarted, then GameSaveFinished. */
    val gameSave = MutableStateFlow<Any?>(null)

    /** The shown config again on each refresh, for the menu to redraw. */
    val refreshes = MutableSharedFlow<ModUiConfig>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // config is a StateFlow, so the first stage sees the current value at once and then only
        // values that are not equal to the previous one.
        PluginEnv.task.launch {
            config.collect(ModUiConfigMenuTask(0, ModUiConfigMenuTask(1, ModUiConfigMenuTask(5, store))))
        }
        PluginEnv.task.launch {
            @Suppress("UNCHECKED_CAST")
            entries.collect(ModUiConfigMenuTask(2, FlowCollector<Any?> { entryMap.value = it as Map<String, ConfigEntry> }))
        }
        PluginEnv.task.launch {
            // gameSave keeps only the latest value, so a slow reader may miss GameSaveStarted if
            // GameSaveFinished follows quickly.
            clicks.collect(ModUiConfigMenuTask(3, ModUiConfigMenuTask(4, FlowCollector<Any?> { gameSave.value = it })))
        }
    }

    fun refresh() {
        // Sends store's value even when it has not changed, which a StateFlow alone would skip.
        refreshes.tryEmit(store.configState.value)
    }
}

/** What the menu asks before acting on a switch or a seek bar. */
object ModUiSettings {
    /** Items act only while the loaded config is enabled. */
    fun enabled(@Suppress("UNUSED_PARAMETER") item: Item) = ModUiConfigRepository.config.value.enabled
}
