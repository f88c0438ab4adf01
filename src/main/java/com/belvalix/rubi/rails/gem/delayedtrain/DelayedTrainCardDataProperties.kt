/*
 * Delayed-train card content as a Data value; only title is required, and subTitle accepts any
 * CharSequence, not just String.
 */
package com.belvalix.rubi.rails.gem.delayedtrain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class DelayedTrainCardDataProperties(
    val title: String,
    val subTitle: CharSequence? = null,
    val ctaText: String? = null,
    val leadingComposable: (@Composable () -> Unit)? = null
) : Data
