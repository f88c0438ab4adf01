/*
 * Holds the primary text: a required title and nullable details.
 */
package com.belvalix.rubi.crystals.cards.loyalty.pass

import androidx.compose.runtime.Stable

@Stable
data class PrimaryData(
    val title: String,
    val details: String?,
)
