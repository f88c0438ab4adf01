/*
 * Carries the list of indicator items as a Data payload.
 */
package com.belvalix.rubi.common.gems.stateindicator

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class StateIndicatorData(
    val items: List<IndicatorItem>
) : Data
