/*
 * Holds a list of festive campaign entries and a nullable title.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.FestiveCampaign

data class FestiveCampaignModel(
    val festiveCampaign: List<FestiveCampaign>,
    val title :String?
)
