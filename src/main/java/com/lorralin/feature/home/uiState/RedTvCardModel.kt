/*
 * Wraps a list of RedTvData items in one immutable home UI value.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.RedTvData

data class RedTvCardModel(
    val redTvItems: List<RedTvData>
)
