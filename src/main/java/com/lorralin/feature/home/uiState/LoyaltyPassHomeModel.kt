/*
 * Pairs optional loyalty pass home data with an optional title.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.LoyaltyPassHomePageData

data class LoyaltyPassHomeModel(
    val loyaltyPassData: LoyaltyPassHomePageData?,
    val title: String?,
)
