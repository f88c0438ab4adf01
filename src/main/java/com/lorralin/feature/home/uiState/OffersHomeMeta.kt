/*
 * Holds nullable offers, which default to an empty list, plus scr.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.OfferData

data class OffersHomeMeta(
    val offers: List<OfferData>? = listOf(),
    val scr: String = "",
)
