/*
 * Holds the display data for a ferry journey. The bpString and dpString annotated texts are
 * required, while duration, the two trip-info texts and the ferryTags list default to null.
 */
package com.belvalix.rubi.common.gems.ferrySrp

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString

import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class FerryJourneyData(
    val bpString: AnnotatedString,
    val dpString: AnnotatedString,
    val duration: String? = null,
    val tripInfoTextOne: AnnotatedString? = null,
    val tripInfoTextTwo: AnnotatedString? = null,
    val ferryTags: List<FerryTagDataProperties>? = null
) : Data
