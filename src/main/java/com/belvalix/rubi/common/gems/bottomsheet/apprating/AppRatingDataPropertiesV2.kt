/*
 * Holds the same fields as AppRatingDataProperties, plus review text, a hint that defaults to
 * empty and a button label that defaults to "Submit".
 */
package com.belvalix.rubi.common.gems.bottomsheet.apprating

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class AppRatingDataPropertiesV2(
	val headerText: String,
	val ratingValue: Float = 0f,
	val content: RContent,
	val reviewText: String,
	val reviewHint : String = "",
	val buttonText: String = "Submit"
): Data
