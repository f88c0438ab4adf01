/*
 * Holds a ferry operator's display details as an immutable, Compose-stable Data value; only
 * operatorName and operatorLogo must be given, and every other field defaults to null or a fixed
 * value such as 2.75f and 4.0f.
 */
package com.belvalix.rubi.common.gems.ferrySrp

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class FerryOperatorData(
    val operatorName: String,
    val operatorLogo: RContent,
    val ferryClass: String? = null,
    val imageList: List<RContent>? = null,
    val rating: Float? = null,
    val ratingCount: String? = null,
    val ratingCutOne: Float = 2.75f,
    val ratingCutTwo: Float = 4.0f,
    val isRatingColorEnabled: Boolean = true
): Data
