/*
 * Carries the app rating sheet's header text, image content and starting rating, which defaults to
 * zero.
 */
package com.belvalix.rubi.common.gems.bottomsheet.apprating

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class AppRatingDataProperties(
	val headerText: String,
	val ratingValue: Float = 0f,
	val content: RContent
): Data
