/*
 * Pairs a nullable title with a list of TTDGamificationData items.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.TTDGamificationData

data class TTDGamificationCardHomeModel(
    val title: String?,
    val gamificationItems: List<TTDGamificationData>
)
