/*
 * Holds a list of bus pass data items as one home model value.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.BusPassData

data class BusPassCardHomeModel(
    val busPassItems: List<BusPassData>
)
