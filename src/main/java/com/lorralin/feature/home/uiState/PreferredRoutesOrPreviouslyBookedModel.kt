/*
 * Pairs one personalization section's detail with its preferred or previously booked routes and an
 * optional title.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.PreferredRoutesOrPreviouslyBookedData

data class PreferredRoutesOrPreviouslyBookedModel(
    val sectionData: PersonalizedModel.PersonalizationDetail,
    val routes: List<PreferredRoutesOrPreviouslyBookedData>,
    val title: String?
)
