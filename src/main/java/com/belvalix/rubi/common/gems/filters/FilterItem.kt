/*
 * Describes one selectable filter entry as an immutable value, with optional icons, count,
 * identifier and width limit.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Being a data class, equality compares every field, so two entries that differ only in id are
 * unequal.
 */
data class FilterItem(
    val name: String,
    val leadingIcon: RContent? = null,
    val trailingIcon: RContent? = null,
    val isSelected: Boolean = false,
    val count: Int? = null,
    val id: Any? = null,
    val maxWidth: Dp? = null,
)
