/*
 * Texts and an Int icon for setting a user's review beside a generated suggestion, with default
 * headings and labels for the accept and keep buttons.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import androidx.compose.runtime.Stable

@Stable
data class RatingTextRefinementContent(
    val reviewText: String,
    val reviewAIText: String,
    val reviewTextHeading: String = "Your Initial Review",
    val reviewAIIcon: Int,
    val reviewAITextHeading: String = "Gen AI Suggestion",
    val acceptButtonText: String = "Accept Changes",
    val cancelButtonText: String = "Keep Original"
)
