/*
 * Carries the card's content; only cardTitle is required, and every other field is nullable,
 * defaulting to null.
 */
package com.belvalix.rubi.crystals.cards.loyalty.pass

import androidx.compose.runtime.Stable

@Stable
data class LoyaltyData(
    val cardTitle: String,
    val primaryData: PrimaryData? = null,
    val secondaryData: SecondaryData? = null,
    val footer: String? = null,
    val testTag: String? = null,
    val id: Any? = null,
)
