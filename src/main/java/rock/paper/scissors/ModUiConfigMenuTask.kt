/*
 * Acts as one of several flow pipeline stages, chosen by label: dropping configs with nothing to
 * show, reordering menu items by position, caching config entries, reacting to item clicks,
 * forwarding non-null values, or storing the final config. Every stage except the last casts
 * receiver to the next FlowCollector and emits into it. The last stage casts receiver to
 * ModUiConfigStore instead. All casts are unchecked, so the incoming data must match what the
 * label expects or a ClassCastException is thrown.
 */
package rock.paper.scissors

import android.os.SystemClock
import com.solvoza.mod.core.moduiconfig.Item
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.moduiconfig.ModUiConfigStore
import com.solvoza.mod.core.statistics.SlsLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// label selects which of the collectors below this instance acts as; receiver is its downstream or owner.
@Suppress("UNCHECKED_CAST")
class ModUiConfigMenuTask(
    val label: Int,
    val receiver: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(data: Any?) {
        when (label) {
            0 -> {
                val modUiConfig = data as ModUiConfig
                val next = receiver as FlowCollector<Any?>
                // Stops here, emitting nothing, when the config is hidden or its menu or item list
                // is null or empty; the != true check treats null the same as an empty list.
                if (modUiConfig.hidden || modUiConfig.menu?.items?.isNotEmpty() != true) {
                    return
                }
                next.emit(modUiConfig)
            }
            1 -> {
                val modUiConfig = data as ModUiConfig
                val next = receiver as FlowCollector<Any?>
                // Items without a position keep their order; positioned items are inserted at their index.
                val menuCutItems = modUiConfig.menu?.items?.let { items ->
                    items.filter { it.position() == -1 }.toMutableList().also { list ->
                        for (item in items.filter { it.position() != -1 }.sortedBy { it.position() }) {
                            // For example, unpositioned [A, B] plus C at 1 and D at 5 gives [A, C,
                            // B], then D is appended because 5 is not below 3, giving [A, C, B,
                            // D]. A position such as -2 passes the size check and is coerced to 0,
                            // so the item goes to the front.
                            list.add((item.position().takeIf { it < list.size } ?: (list.lastIndex + 1)).coerceAtLeast(0), item)
                        }
                    }
                }
                // When the menu or its item list is null, menuCutItems is null and the copied
                // config gets a null menu.
                val menuCut = menuCutItems?.let { modUiConfig.menu?.copy(items = it) }
                val submenuModuiconfig = modUiConfig.subMenus?.map {
                    val itemsCut = it.items.run {
                        filter { it.position() == -1 }.toMutableList().also { list ->
                            for (item in filter { it.position() != -1 }.sortedBy { it.position() }) {
                                // Applies the same insertion rule to each submenu on its own, so
                                // positions count within that submenu only.
                                list.add((item.position().takeIf { it < list.size } ?: (list.lastIndex + 1)).coerceAtLeast(0), item)
                            }
                        }
                    }
                    it.copy(items = itemsCut)
                }
                // copy keeps every other field of the config unchanged.
                val withmenus = modUiConfig.copy(menu = menuCut, subMenus = submenuModuiconfig)
                next.emit(withmenus)
            }
            2 -> {
                val entry = data as ConfigEntry
                val next = receiver as FlowCollector<Any?>
                val entryMap = ConfigEntryCache.entries
                // Writes into the shared ConfigEntryCache map; a repeated key replaces the earlier
                // entry.
                entryMap.put(entry.key(), entry)

                // toMap builds a new map, so later puts into the cache do not change what has
                // already been emitted.
                val map = entryMap.toMap()

                next.emit(map)
            }
            3 -> {
                val next = receiver as FlowCollector<Any?>
                val item = data as Item
                when (item) {
                    is ModUiConfig.SwitchItem -> {
                        // Switch and seek bar items act only when the settings report them
                        // enabled, while button items always act. In each case the order is
                        // refresh, then post the event, then log.
                        if (PluginEnv.settings().enabled(item)) {
                            PluginEnv.refresh()
                            EventBus.post(EventFactory.get().of(ModUiConfig.SwitchItem::class.java).wrap(item))

                            SlsLog.log(
                                Event(item.title, if (item.checked) "开启" else "关闭")
                            )
                        }
                    }
                    is ModUiConfig.ButtonItem -> {
                        PluginEnv.refresh()
                        EventBus.post(EventFactory.get().of(ModUiConfig.ButtonItem::class.java).wrap(item))

                        SlsLog.log(
                            Event(item.title, if (item.subtitle.isEmpty()) "+" else item.subtitle)
                        )
                    }
                    is ModUiConfig.SeekBarItem -> if (PluginEnv.settings().enabled(item)) {
                        PluginEnv.refresh()
                        EventBus.post(EventFactory.get().of(ModUiConfig.SeekBarItem::class.java).wrap(item))

                        SlsLog.log(
                            Event(item.title, item.value.toString())
                        )
                    }
                    is ModUiConfig.GameSaveItem -> {
                        // Started is emitted before the blocking save or restore, which runs on
                        // the IO dispatcher. A saved item is restored and an unsaved one is saved.
                        next.emit(GameSaveStarted(item))
                        val start = SystemClock.elapsedRealtime()
                        val success: Boolean = if (item.saved) {
                            SlsLog.log(
                                Event(item.title, item.savedSubtitle)
                            )
                            withContext(Dispatchers.IO) { GameSaveStore.restore(item) }
                        } else {
                            SlsLog.log(
                                Event(item.title, item.subtitle)
                            )
                            withContext(Dispatchers.IO) { GameSaveStore.save(item) }
                        }
                        // wait out the rest of a minimum duration of 1400 ms
                        val elapsed = SystemClock.elapsedRealtime() - start
                        // If the work took 300 ms, this waits 1100 ms more; at 1500 ms it does not
                        // wait. Finished then carries the success result.
                        if (elapsed < 1400) {
                            delay(1400 - elapsed)
                        }
                        next.emit(GameSaveFinished(item, success))
                    }
                    is ModUiConfig.SubMenuItem -> {
                        SlsLog.log(
                            Event(item.title, item.subtitle)
                        )
                    }
                    is ModUiConfig.StateLabelItem -> {
                    }
                    is ModUiConfig.SubMenuPlayerModItem -> {
                    }
                    else -> {

                    }
                }
            }
            4 -> {
                val next = receiver as FlowCollector<Any?>
                // Null values are dropped and not forwarded.
                if (data != null) {
                    next.emit(data)
                }
            }
            else -> {
                val config = data as ModUiConfig
                val configState = (receiver as ModUiConfigStore).configState
                // The compare uses the value read just before, so if the state changes in between,
                // the new config is not stored.
                configState.compareAndSet(configState.value, config)
            }
        }
    }
}
