/*
 * Holds a header, an optional trailing icon that defaults to null, and the rows to show.
 */
package com.belvalix.rubi.common.gems.srpAlternateOptions

import com.belvalix.rubi.crystals.imageview.RContent

data class AlternateOptionsDataProperties(
    val header: String,
    val trailingIcon: RContent? = null,
    val items: List<ItemData>
)
