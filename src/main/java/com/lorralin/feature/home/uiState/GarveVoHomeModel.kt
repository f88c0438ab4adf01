/*
 * Carries ads tech data and a title, either of which may be null.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.AdsTechData

data class GarveVoHomeModel(
    val contextIds: AdsTechData?,
    val title: String?
)
