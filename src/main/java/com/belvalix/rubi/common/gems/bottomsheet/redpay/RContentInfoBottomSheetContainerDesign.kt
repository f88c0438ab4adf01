/*
 * Holds immutable display settings for an info bottom sheet container as a Design, so copy() can
 * change single options.
 */
package com.belvalix.rubi.common.gems.bottomsheet.redpay

import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import com.belvalix.rubi.crystals.foundation.crystal.Design

/**
 * Defaults center content and text, keep padding, the header divider and the cross, and leave
 * bigger images off.
 */
@Stable
data class RContentInfoBottomSheetContainerDesign(
    val contentAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    val textAlignment: TextAlign = TextAlign.Center,
    val contentPadding: Boolean = true,
    val disableHeaderDivider: Boolean = false,
    val isCrossEnabled: Boolean = true,
    val isBiggerImage: Boolean = false
) : Design
