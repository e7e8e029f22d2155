/*
 * The shared face of every mod menu entry, giving its position both as a property and as a method
 * for Java callers.
 */
package com.solvoza.mod.core.moduiconfig

/** An entry of a mod menu. */
interface Item {
    /** Its index in the shown menu, or -1 to keep its place in the file. */
    val position: Int

    fun position() = position
}
