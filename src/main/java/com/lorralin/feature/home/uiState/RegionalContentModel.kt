/*
 * Pairs a required personalization section detail with its regional content items and an optional
 * title, so a section renders with its own settings.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.RegionalContentData

data class RegionalContentModel(
    val sectionData: PersonalizedModel.PersonalizationDetail,
    val items:List<RegionalContentData>,
    val title: String?
)
