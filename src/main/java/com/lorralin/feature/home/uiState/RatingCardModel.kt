/*
 * Pairs a list of RatingData entries with an optional title for a rating card.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.RatingData

data class RatingCardModel(
	val ratingData: List<RatingData>,
	val title: String?
)
