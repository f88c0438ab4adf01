/*
 * Groups campaign promotional data items into a single home model value.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.CampaignPromotionalData

data class CampaignPromotionHomeModel(
    val campaignPromotionItems: List<CampaignPromotionalData>
)
