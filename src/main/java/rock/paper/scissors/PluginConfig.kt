/*
 * Two state flows, each holding the current setting; every new collector gets the latest value at
 * once.
 */
package rock.paper.scissors

import kotlinx.coroutines.flow.MutableStateFlow

/** The plug-in's settings that the host may change before the start. */
object PluginConfig {
    val modUiConfigName = MutableStateFlow("ModUiConfig.json")
    val healthCheckEnabled = MutableStateFlow(true)
}
