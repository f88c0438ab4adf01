/*
 * Picks an indicator color pair for a fractional rating by comparing it with two thresholds, then
 * builds the RatingIndicatorColors through ratingColors, whose own defaults give an outline pair
 * when it is called directly.
 */
package com.belvalix.rubi.crystals.ratings

import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor

object RatingIndicatorDefaults {

    @Composable
    fun getDefaultRatingColors(
        rating: Float,
        lowerThreshold: Float = 2.75f,
        upperThreshold: Float = 4.0f
    ): RatingIndicatorColors {
        // Zero, negative and NaN ratings match neither range and reach else, so they get the
        // success pair just like ratings of 4.0 and above.
        return when {
            // Only strictly positive ratings below lowerThreshold count as low; with the defaults,
            // 2.5 gives the destructive pair.
            rating > 0 && rating < lowerThreshold ->  ratingColors(
                ratingColor = RColor.DESTRUCTIVE,
                ratingBackgroundColor = RColor.PRIMARYSURFACE
            )

            // With the default thresholds, 2.75 up to but not including 4.0 gives the alert pair,
            // and 4.0 itself falls to else.
            rating >= lowerThreshold && rating < upperThreshold -> ratingColors(
                ratingColor = RColor.ALERT_TWO,
                ratingBackgroundColor = RColor.ALERTSURFACE
            )

            else -> ratingColors(
                ratingColor = RColor.SUCCESS,
                ratingBackgroundColor = RColor.SUCCESSSURFACE
            )
        }
    }

    @Composable
    fun ratingColors(
        ratingColor: RColor = RColor.OUTLINE,
        ratingBackgroundColor: RColor = RColor.OUTLINEDISABLED,
    ) = RatingIndicatorColors(
        ratingColor = ratingColor,
        ratingBackgroundColor = ratingBackgroundColor
    )
}
