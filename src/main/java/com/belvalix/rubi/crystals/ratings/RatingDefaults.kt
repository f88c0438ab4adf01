/*
 * Builds the default RatingBarColors palette, giving ratings 1–2, 3–4, 5 and every other value
 * their own theme color.
 */
package com.belvalix.rubi.crystals.ratings

import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor

object RatingDefaults {
    @Composable
    fun ratingColors() = RatingBarColors(
        terribleRatingColor = RColor.PRIMARY,
        okayRatingColor = RColor.ALERT,
        goodRatingColor = RColor.SUCCESS,
        ratingColor = RColor.DIVIDER
    )
}
