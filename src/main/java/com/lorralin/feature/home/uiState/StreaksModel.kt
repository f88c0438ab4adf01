/*
 * Groups a required PersonalizationDetail, a list of StreaksData items and a nullable title into
 * one value.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.entities.home.StreaksData

data class StreaksModel(
    val sectionData: PersonalizedModel.PersonalizationDetail,
    val streakItems: List<StreaksData>,
    val title: String?
)
