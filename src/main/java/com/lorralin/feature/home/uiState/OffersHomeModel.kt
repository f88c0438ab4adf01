/*
 * Groups an optional offers list, an optional verticals list, scr and a title into one value.
 */
package com.lorralin.feature.home.uiState

import androidx.compose.runtime.Stable
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.entities.home.Verticals

/**
 * Only title lacks a default, so every caller must pass it, even as null.
 */
data class OffersHomeModel(
    val offers: List<OfferData>? = emptyList(),
    @Stable val verticalSet: ArrayList<Verticals>? = null,
    val scr: String = "",
    val title: String?
)
