/*
 * Turns a JSON resource into a ModUiConfig and wraps any failure instead of throwing it. loadJson
 * reads the whole stream as UTF-8 and parses the root object. It passes each menu object to menu,
 * which passes each item object to item. An exception anywhere in that chain becomes an
 * ErrorResult, so callers check the result type rather than catching.
 */
package com.solvoza.mod.core.moduiconfig

import com.solvoza.mod.core.moduiconfig.ModUiConfig.*
import java.io.FileNotFoundException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import rock.paper.scissors.ErrorResult
import rock.paper.scissors.ModUiConfigResult

/** Reads a ModUiConfig.json from the plug-in's class path (it ships inside the plug-in's jar). */
class ModUiConfigLoader {
    /** [ModUiConfigResult] with the config, or [ErrorResult] when the file is missing or malformed. */
    fun loadJson(name: String): Any = try {
        // The class loader's lookup gives null when the resource is absent; that null becomes a
        // FileNotFoundException so the same catch handles it.
        val text = ModUiConfigLoader::class.java.classLoader!!.getResourceAsStream(name)
            ?.use { it.readBytes().toString(Charsets.UTF_8) } ?: throw FileNotFoundException(name)
        val json = JSONObject(text)
        ModUiConfigResult(
            ModUiConfig(
                json.optBoolean("enabled"),
                json.optBoolean("hidden"),
                json.optJSONObject("menu")?.let(::menu),
                json.optJSONArray("subMenus")?.let { a -> List(a.length()) { menu(a.getJSONObject(it)) } }
            )
        )
    } catch (e: Exception) {
        ErrorResult(e)
    }

    private fun menu(json: JSONObject): Menu {
        // items is required: getJSONArray throws when it is absent, which fails the whole load.
        val items: JSONArray = json.getJSONArray("items")
        return Menu(json.optString("title"), List(items.length()) { item(items.getJSONObject(it)) })
    }

    private fun item(o: JSONObject): Item {
        val title = o.getString("title")
        // A missing position falls back to -1, meaning file order.
        val position = o.optInt("position", -1)
        // type is required and matched exactly, case included. For example, "seekBar" builds a
        // SeekBarItem, while "seekbar" throws and fails the load.
        return when (val type = o.getString("type")) {
            "switch" -> SwitchItem(title, o.optBoolean("checked"), position)
            "button" -> ButtonItem(title, o.optString("subtitle"), position)
            "seekBar" -> SeekBarItem(title, o.getInt("value"), position)
            "gameSave" -> GameSaveItem(
                o.getString("id"), title, o.optString("subtitle"), o.optBoolean("saved"), o.optString("savedSubtitle"), position
            )
            "subMenu" -> SubMenuItem(title, o.optString("subtitle"), position)
            "stateLabel" -> StateLabelItem(title, position)
            "subMenuPlayerMod" -> SubMenuPlayerModItem(title, position)
            else -> throw JSONException("unknown item type $type")
        }
    }
}
