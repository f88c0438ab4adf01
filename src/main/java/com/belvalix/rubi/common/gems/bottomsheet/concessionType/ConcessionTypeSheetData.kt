/*
 * Holds the concession item list, which may be null, and the call-to-action text for a bottom
 * sheet.
 */
package com.belvalix.rubi.common.gems.bottomsheet.concessionType

import androidx.compose.runtime.Stable

import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class ConcessionTypeSheetData(
    val itemList: List<ConcessionItem>?,
    val ctaText: String
) : Data
