/*
 * Holds float constants: 1.0 for ENABLED and 0.7 for DISABLED, unlike ActionOffsetValue's 0.5.
 */
package com.belvalix.rubi.crystals.list.items

object OffsetValue {
    const val ENABLED = 1.0f
    const val DISABLED = 0.7f
}
