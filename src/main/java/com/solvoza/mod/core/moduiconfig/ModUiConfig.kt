/*
 * Immutable data for the mod menu: an optional top menu, optional submenus, and the item kinds
 * ModUiConfigLoader builds from JSON types. Every item implements Item, and position defaults to
 * -1.
 */
package com.solvoza.mod.core.moduiconfig

/** The mod menu as ModUiConfig.json describes it; ModUiConfig() is the empty, disabled one. */
data class ModUiConfig(
    val enabled: Boolean = false,
    val hidden: Boolean = false,
    val menu: Menu? = null,
    val subMenus: List<Menu>? = null
) {
    /**
     * items keep the order they had in the JSON array; title defaults to an empty value when the
     * JSON omits it.
     */
    data class Menu(val title: String, val items: List<Item>)

    /** Turns a mod feature on or off. */
    data class SwitchItem(val title: String, val checked: Boolean, override val position: Int = -1) : Item

    /** Does one thing each press; [subtitle] says what. */
    data class ButtonItem(val title: String, val subtitle: String, override val position: Int = -1) : Item

    /**
     * value comes from a JSON field that the loader requires, unlike the other items' optional
     * fields.
     */
    data class SeekBarItem(val title: String, val value: Int, override val position: Int = -1) : Item

    /** One save slot ([id] names its folder): saves the game when not [saved], restores it when it is. */
    data class GameSaveItem(
        val id: String,
        val title: String,
        val subtitle: String,
        val saved: Boolean,
        val savedSubtitle: String,
        override val position: Int = -1
    ) : Item

    /** Opens the submenu of the same title. */
    data class SubMenuItem(val title: String, val subtitle: String, override val position: Int = -1) : Item

    /**
     * Carries only a title and position, with no subtitle or state.
     */
    data class StateLabelItem(val title: String, override val position: Int = -1) : Item

    data class SubMenuPlayerModItem(val title: String, override val position: Int = -1) : Item
}
