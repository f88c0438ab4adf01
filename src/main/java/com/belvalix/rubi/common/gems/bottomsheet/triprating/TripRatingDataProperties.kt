/*
 * Values for the trip rating view: route, operator, date and an RContent icon, with the rating
 * starting at 0f and no header unless given.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class TripRatingDataProperties(
    val source: String,
    val destination: String,
    val operatorName: String,
    val date: String,
    val lobIcon: RContent,
    val ratingValue: Float = 0f,
    val ratingViewHeader: String? = null
)
