/*
 * Immutable title with optional details, marked stable for Compose recomposition.
 */
package com.belvalix.rubi.crystals.cards.loyalty.pass

import androidx.compose.runtime.Stable

@Stable
data class SecondaryData(
    val title: String,
    val details: String?
)
