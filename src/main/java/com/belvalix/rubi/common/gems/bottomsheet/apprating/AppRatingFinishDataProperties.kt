/*
 * Bundles finish-state texts, optional header content and timer and confetti flags into one Data
 * value.
 */
package com.belvalix.rubi.common.gems.bottomsheet.apprating

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class AppRatingFinishDataProperties(
    val title: String?,
    val headerText: String,
    val subHeaderText: String,
    val headerContent: RContent?,
    val isTimerRunning: Boolean = true,
    // Set by core ratingsandreview ThankYouView; AppRatingThankYouScreen draws no confetti yet.
    val showConfetti: Boolean = false
) : Data
