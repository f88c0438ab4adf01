/*
 * Visual settings for the info bottom sheet, holding the offer strip color, which defaults to
 * RColor.ALERTSURFACE.
 */
package com.belvalix.rubi.common.gems.bottomsheet.infocontainer

import androidx.compose.runtime.Stable

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class InfoBottomSheetDesign(
    val offerStripColor: RColor = RColor.ALERTSURFACE,

    ) : Design
