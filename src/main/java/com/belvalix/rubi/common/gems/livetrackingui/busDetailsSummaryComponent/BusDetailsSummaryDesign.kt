/*
 * Styling holder whose only field, an optional Int primaryCtaIcon, defaults to null.
 */
package com.belvalix.rubi.common.gems.livetrackingui.busDetailsSummaryComponent

import com.belvalix.rubi.crystals.foundation.crystal.Design

data class BusDetailsSummaryDesign(
    val primaryCtaIcon: Int? = null
) : Design
