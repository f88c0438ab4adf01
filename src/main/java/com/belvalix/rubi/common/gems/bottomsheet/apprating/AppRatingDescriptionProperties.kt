/*
 * Carries the rating and review text fields with no image content; ratingValue has no default
 * here, so callers must pass it.
 */
package com.belvalix.rubi.common.gems.bottomsheet.apprating

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class AppRatingDescriptionProperties(
	val headerText: String,
	val ratingValue: Float,
	val reviewText: String,
	val reviewHint : String = "",
	val buttonText: String = "Submit"
): Data
