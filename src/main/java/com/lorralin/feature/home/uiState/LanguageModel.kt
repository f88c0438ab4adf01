/*
 * Bundles a personalization section with its language switch options and an optional title.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.LanguageSwitchData
import com.lorralin.core.entities.home.PersonalizedModel

data class LanguageModel(
    val sectionData: PersonalizedModel.PersonalizationDetail,
    val items: List<LanguageSwitchData>,
    val title: String?,
)
