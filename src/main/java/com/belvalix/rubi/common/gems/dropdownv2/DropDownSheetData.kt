/*
 * Immutable dropdown sheet settings: optional title, subtitle and call-to-action text around a
 * required item list, with header-divider and close flags defaulting to true and zero divider
 * padding.
 */
package com.belvalix.rubi.common.gems.dropdownv2

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class DropDownSheetData(
    val title: String? = null,
    val subTitle: String? = null,
    val itemList: List<DropDownItem>,
    val ctaText: String? = null,
    val isHeaderDividerEnabled: Boolean = true,
    val isCloseEnabled: Boolean = true,
    val dividerPadding: Dp = 0.dp
) : Data
