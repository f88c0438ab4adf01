/*
 * Immutable holder of a title, optional subtitle and call-to-action text, exposed as Data.
 */
package com.belvalix.rubi.common.gems.errorScreen

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class ROfflineScreenData(
    val title: String,
    val subtitle: String?,
    val ctaText: String
) : Data
