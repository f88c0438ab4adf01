/*
 * Bundles a personalization section detail, its cancelled data list and a nullable title.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.CancelledData
import com.lorralin.core.entities.home.PersonalizedModel

data class CancelledModel(
    val sectionData: PersonalizedModel.PersonalizationDetail,
    val cancelledDataList: List<CancelledData>,
    val title: String?
)
