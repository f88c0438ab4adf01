/*
 * Holds one concession option; the sheet compares itemId with the selected id and ignores clicks
 * when isEnabled is false.
 */
package com.belvalix.rubi.common.gems.bottomsheet.concessionType

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class ConcessionItem(
    val itemId: String,
    val title: String,
    val subTitle: String? = null,
    val overlineText: String? = null,
    val isEnabled: Boolean = true,
) : Data
