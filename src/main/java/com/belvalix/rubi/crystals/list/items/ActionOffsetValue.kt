/*
 * Holds two float constants: 1.0 for ENABLED and 0.5 for DISABLED.
 */
package com.belvalix.rubi.crystals.list.items

object ActionOffsetValue {
    const val ENABLED = 1.0f
    const val DISABLED = 0.5f
}
