/*
 * Carries a nudge's optional text, which defaults to null.
 */
package com.belvalix.rubi.crystals.tripcards

import androidx.compose.runtime.Stable

@Stable
data class NudgeData(
    val nudgeText: String? = null
)
