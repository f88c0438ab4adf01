/*
 * Wraps a list of ReferAndEarnData items in one immutable home UI value.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.ReferAndEarnData

data class ReferAndEarnCardHomeModel(
    val referAndEarnItems: List<ReferAndEarnData>
)
