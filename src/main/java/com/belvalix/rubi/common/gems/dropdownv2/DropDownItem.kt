/*
 * Immutable dropdown entry with a required id and title, optional subtitle and overline text,
 * enabled by default.
 */
package com.belvalix.rubi.common.gems.dropdownv2

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class DropDownItem(
    val itemId: String,
    val title: String,
    val subTitle: String? = null,
    val overlineText: String? = null,
    val isEnabled: Boolean = true
) : Data
