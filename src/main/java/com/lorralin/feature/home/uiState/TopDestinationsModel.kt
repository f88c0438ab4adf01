/*
 * Groups a required PersonalizationDetail, TopDestinationsData items and a nullable title, in the
 * same shape as StreaksModel.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.TopDestinationsData

data class TopDestinationsModel(
    val sectionData: PersonalizedModel.PersonalizationDetail,
    val topDestinations: List<TopDestinationsData>,
    val title: String?
)
