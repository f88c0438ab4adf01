/*
 * Carries everything a trip rating sheet shows: the route, operator, date and icon, the current
 * rating, the review text and hint, optional tags and question content, the button text and the
 * loader flags.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Only source, destination, operatorName, date, lobIcon, reviewHint, tagHeader and
 * micFocusedReviewDataProperties have no default, so callers must pass these eight.
 */
@Stable
data class TripRatingDescriptionProperties(
    val source: String,
    val destination: String,
    val operatorName: String,
    val date: String,
    val lobIcon: RContent,
    val ratingValue: Float = 0f,
    val ratingViewHeader: String? = null,
    val reviewText: String = "",
    val reviewHint: String,
    val listOfTags: List<TripRatingFeatureTags>? = null,
    val primoRating: PrimoContent? = null,
    val updateCount: Int = 0,
    val tagHeader: String,
    val buttonText: String = "Submit",
    val btnLoader: Boolean = false,
    val showLoader: Boolean = false,
    val trailingIcon: Int? = null,
    val trailingIconMsg: String? = null,
    val voiceReviewTargetState: Boolean = true,
    val micFocusedReviewDataProperties: MicFocusedReviewDataProperties
)
